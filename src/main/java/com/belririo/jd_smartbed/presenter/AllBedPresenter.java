/*
 * Drives the bed list screen. Public methods show loading and send requests through AliFunction
 * with the stored loginname. Results arrive as MessageEvents passed to requestData, which routes
 * them by event type to handlers that dismiss loading and update the view and the SPUtils cache.
 * beds keeps the last list received, and position keeps the row chosen in showDelete so the delete
 * result can remove it.
 */
package com.belririo.jd_smartbed.presenter;

import android.content.Context;

import com.belririo.jd_smartbed.sql.entity.AppBedInfo;
import com.belririo.jd_smartbed.util.JsonHelp;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.AllBedView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllBedPresenter {

    private Context context;
    private AllBedView iView;
    /**
     * Set only by disposeBindInfo on a successful list event; the lookup methods index into it.
     */
    private JSONArray beds;
    /**
     * Row chosen by showDelete, -1 until then; disposeUnBindBed removes this row when deletion
     * succeeds.
     */
    private int position = -1;


    public AllBedPresenter(Context context, AllBedView iView) {
        this.context = context;
        this.iView = iView;
    }


    /**
     * Every request shows loading; each dispose handler calls dismissLoading first when its result
     * arrives.
     */
    public void onResume() {
        iView.showLoading();
        AliFunction.requestBindInfo(context, (String) SPUtils.get(context,"loginname", ""));
    }



    /**
     * A bed whose select_status is true gets the unselect dialog, otherwise the select dialog;
     * showBindOrUnbind uses the same logic.
     */
    public void showBind(int position){
        try {
            JSONObject jsonObject =beds.getJSONObject(position);
            if (jsonObject.getBoolean("select_status")){
                iView.showUnBindDialog(jsonObject.getString("device_id"));
            }else {
                iView.showBindDialog(jsonObject.getString("device_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void requestData(MessageEvent event) {
        int eventcode;
        try {
            // Code 20002 is checked before the event type, so any event with it ends in the token
            // error, whatever its type.
            if (20002 == event.getCode()) {
                iView.dismissLoading();
                iView.showTokenError();
                return;
            }
            eventcode = event.getEventType();
            // 根据事件类型决定后续的操作
            switch (eventcode) {
                case 111:
                    //绑定设备列表
                    disposeBindInfo(event);
                    break;
                case 113:
                    //选择绑定设备
                    disposeSelectBed(event);
                    break;

                case 119:
                    //取消选择设备
                    disposeUnSelectBed(event);
                    break;

                case 108:
                    //删除绑定设备
                    disposeUnBindBed(event);
                    break;

                default:

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeUnBindBed(MessageEvent message) {
        iView.dismissLoading();
        try {
            int code = message.getCode();
            switch (code) {
                case 0:
                    // Removes the row saved by showDelete. For example, showDelete(2) followed by
                    // a code-0 delete result drops the third row and redraws.
                    beds.remove(position);
                    iView.refreshList(beds);
                    break;
                // Here code 2 shows the event's own message, whereas the other handlers show a
                // fixed network text for code 2.
                case 1:

                    iView.showToast((String) message.getMessage());
                    break;
                case 2:
                    iView.showToast((String) message.getMessage());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeUnSelectBed(MessageEvent message) {
        iView.dismissLoading();
        try {
            int code = message.getCode();
            switch (code) {
                case 0:
                    if (!((String) message.getMessage()).equals("null") || !((String) message.getMessage()).equals("")) {
                        // Clears the cached selected-bed keys, then onResume reloads the list so
                        // the view shows the new select_status values.
                        SPUtils.remove(context,"select_flag");
                        SPUtils.remove(context,"deviceid");
                        SPUtils.remove(context,"devicename");
                        SPUtils.remove(context,"deviceip");
                        SPUtils.remove(context,"bedtype");
                        onResume();
                    }
                    break;
                case 1:
                    iView.showToast((String) message.getMessage());
                    break;
                case 2:
                    iView.showToast("网络开小差了");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeSelectBed(MessageEvent message) {
        iView.dismissLoading();
        try {
            int code = message.getCode();
            switch (code) {
                case 0:
                    // The message is JSON text holding a bed_info string, a bed_type object and,
                    // optionally, real_bed_type.
                    JSONObject jsonObject = new JSONObject((String)message.getMessage());
                    AppBedInfo bedinfo = JsonHelp.json2Bean(jsonObject.getString("bed_info"), AppBedInfo.class);
                    SPUtils.put(context,"hardversion", bedinfo.getHardwareVersion());
                    SPUtils.put(context,"softversion", bedinfo.getSoftwareVersion());
                    SPUtils.put(context,"deviceip", bedinfo.getIpAddress());
                    SPUtils.put(context,"deviceid", bedinfo.getDeviceId());
                    // A failure writing devicename is caught here, so the remaining keys are still
                    // stored.
                    try {
                        SPUtils.put(context,"devicename", bedinfo.getCustomName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SPUtils.put(context,"select_flag", true);

                    JSONObject bedtype =jsonObject.getJSONObject("bed_type");
                    SPUtils.put(context,"bedtype", bedtype.getString("bed_type"));
                    SPUtils.put(context,"bedtypeid", bedtype.getInt("id"));
                    // bed_type comes in two shapes, time/speed or lift_time/up_speed. Both are
                    // stored under "time" and "speed": lift_time 30 with up_speed 5 stores time 30
                    // and speed 5.
                    if (bedtype.has("time")){
                        SPUtils.put(context,"time", bedtype.getInt("time"));
                        SPUtils.put(context,"speed", bedtype.getInt("speed"));
                    }else {
                        SPUtils.put(context,"time", bedtype.getInt("lift_time"));
                        SPUtils.put(context,"speed", bedtype.getInt("up_speed"));
                    }

                    SPUtils.put(context,"select_bed_info", jsonObject.getString("bed_info"));
                    SPUtils.put(context,"select_bed_type", jsonObject.getString("bed_type"));

                    // Stays -1 when real_bed_type is absent or cannot be read, and is passed on as
                    // is.
                    int realBedId = -1;
                    try {
                        if (jsonObject.has("real_bed_type")) {
                            JSONObject realBedType = jsonObject.getJSONObject("real_bed_type");
                            realBedId = realBedType.getInt("id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Hands the raw bed_info text, the real type id or -1, and the bed type id to
                    // the view to move on.
                    iView.forwardSelectBedType(jsonObject.getString("bed_info"), realBedId, bedtype.getInt("id"));

                    break;
                case 1:
                    iView.showToast((String) message.getMessage());
                    break;
                case 2:
                    iView.showToast("网络开小差了");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void disposeBindInfo(MessageEvent message) {
        iView.dismissLoading();
        try {
            int code = message.getCode();

            switch (code) {
                case 0:
                    if (!((String) message.getMessage()).equals("null") || !((String) message.getMessage()).equals("")) {
                        String response = (String) message.getMessage();
                        // Replaces the whole list with the new array; the message must be JSON
                        // array text or parsing throws and is caught below.
                        beds = new JSONArray(response);
                        iView.refreshList(beds);
                    }
                    break;
                case 1:
                    iView.showToast((String) message.getMessage());
                    break;
                case 2:
                    iView.showToast("网络开小差了");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Result comes back through requestData as event type 113.
     */
    public void selectBed(String deviceID) {
        iView.showLoading();
        AliFunction.selectBed(context, deviceID, (String) SPUtils.get(context,"loginname", ""));
    }

    /**
     * Result comes back through requestData as event type 119.
     */
    public void unSelectBed(String deviceID) {
        iView.showLoading();
        AliFunction.unSelectBed(context, deviceID, (String) SPUtils.get(context,"loginname", ""));

    }

    /**
     * Result comes back as event type 108, and its handler removes the row at position, so
     * showDelete must have been called for this device first.
     */
    public void deleteBed(String deviceID) {
        iView.showLoading();
        AliFunction.unBind(context, deviceID, (String) SPUtils.get(context,"loginname", ""));
    }

    public void showDelete(int position) {

        try {
            // position is stored before the lookup, so it keeps the new value even if reading the
            // row fails.
            this.position = position;
            JSONObject jsonObject =beds.getJSONObject(position);
            iView.showDeleteDialog(jsonObject.getString("device_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showBindOrUnbind(int position) {
        try {
            JSONObject jsonObject =beds.getJSONObject(position);
            if (jsonObject.getBoolean("select_status")){
                iView.showUnBindDialog(jsonObject.getString("device_id"));
            }else {
                iView.showBindDialog(jsonObject.getString("device_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
