/*
 * Manages the beds bound to the logged-in account. onResume requests the bound list, and
 * requestData routes each reply to a handler that stores the list in beds, updates cached bed
 * settings in SPUtils or refreshes the view. Row taps go through showBind or showBindOrUnbind,
 * which choose the select or unselect dialog from the row's "select_status", and through
 * showDelete, which remembers the row in position for the delete reply. beds stays null until the
 * first successful list reply, so the row methods and the delete reply need the list loaded first.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.sql.entity.AppBedInfo;
import com.belririo.jd_smartbed.util.JsonHelp;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.ICupboardView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCupboardPresenter {
    private Context context;
    private ICupboardView iView;
    /**
     * Last bound-device list from the server; each element is read for "device_id" and
     * "select_status".
     */
    private JSONArray beds;
    /**
     * Row index set by showDelete and used by disposeUnBindBed to drop that row on success; -1
     * until showDelete runs.
     */
    private int position = -1;
    public MyCupboardPresenter(Context context ,ICupboardView iView){
        this.context = context;
        this.iView = iView;
    }



    public void onResume() {
        iView.showLoading();
        String loginname = (String) SPUtils.get(context, "loginname", "");
        AliFunction.requestBindInfo(context, loginname);
    }

    /**
     * A selected bed (select_status true) gets the unbind dialog and any other gets the bind
     * dialog, both keyed by the row's device_id.
     */
    public void showBind(int position) {
        try {
            JSONObject jsonObject = (JSONObject) beds.getJSONObject(position);
            boolean select_status = jsonObject.getBoolean("select_status");
            if (select_status) {
                iView.showUnBindDialog(jsonObject.getString("device_id"));
            } else {
                iView.showBindDialog(jsonObject.getString("device_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void requestData(MessageEvent event) {
        try {
            // 20002 is treated as a token error for every event type, before dispatching by type.
            if (20002 == event.getCode()) {
                iView.dismissLoading();
                iView.showTokenError();
                return;
            }
            switch (event.getEventType()) {
                // 获取绑定的列表
                case 111:
                    disposeBindInfo(event);
                    break;
                //选择
                case 113:
                    disposeSelectBed(event);
                    break;
                case 119:
                    disposeUnSelectBed(event);
                    break;
                case 108:
                    disposeUnBindBed(event);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void disposeUnBindBed(MessageEvent event) {
        iView.dismissLoading();
        try {
            switch (event.getCode()) {
                // This handler shows the reply's message for code 2 as well as code 1, while the
                // other handlers show a fixed network text for code 2.
                case 2:/*error*/
                    iView.showToast((String) event.getMessage());
                    break;
                case 1:/*返回error信息*/
                    iView.showToast((String) event.getMessage());
                    break;
                case 0:
                    // The row is removed locally instead of refetching the list, so showDelete
                    // must have run for the same row as the deleteBed call.
                    beds.remove(position);
                    iView.refreshList(beds);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeUnSelectBed(MessageEvent event) {
        iView.dismissLoading();
        try {
            switch (event.getCode()) {
                case 0:
                    if (!((String) event.getMessage()).equals("null") || !((String) event.getMessage()).equals("")) {
                        /*清除已选床的缓存*/
                        SPUtils.remove(context, "select_flag");
                        SPUtils.remove(context, "deviceid");
                        SPUtils.remove(context, "devicename");
                        SPUtils.remove(context, "deviceip");
                        SPUtils.remove(context, "bedtype");
                        onResume();
                    }
                    break;
                case 1:/*返回error信息*/
                    iView.showToast((String) event.getMessage());
                    break;
                case 2:/*error*/
                    iView.showToast("网络开小差了");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeSelectBed(MessageEvent event) {
        iView.dismissLoading();
        try {
            switch (event.getCode()) {
                case 0:
                    // The reply is a JSON object with "bed_info", whose text is parsed into
                    // AppBedInfo and also stored raw, and a "bed_type" object.
                    JSONObject temp = new JSONObject((String) event.getMessage());
                    AppBedInfo bedinfo = JsonHelp.json2Bean(temp.getString("bed_info"), AppBedInfo.class);
                    SPUtils.put(context, "hardversion", bedinfo.getHardwareVersion());
                    SPUtils.put(context, "softversion", bedinfo.getSoftwareVersion());
                    SPUtils.put(context, "deviceip", bedinfo.getIpAddress());
                    SPUtils.put(context, "deviceid", bedinfo.getDeviceId());
                    // The name is stored in its own try so a failure there does not stop the
                    // remaining settings from being cached.
                    try {
                        SPUtils.put(context, "devicename", bedinfo.getCustomName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SPUtils.put(context, "select_flag", true);
                    JSONObject bed_type = (JSONObject) temp.getJSONObject("bed_type");
                    SPUtils.put(context, "bedtype", bed_type.getString("bed_type"));
                    SPUtils.put(context, "bedtypeid", bed_type.getInt("id"));

                    // Bed types with "time" supply "time" and "speed"; otherwise "lift_time" and
                    // "up_speed" are stored under the same two keys, so readers get one pair
                    // either way.
                    if (bed_type.has("time")) {
                        SPUtils.put(context, "time", bed_type.getInt("time"));
                        SPUtils.put(context, "speed", bed_type.getInt("speed"));
                    } else {
                        SPUtils.put(context, "time", bed_type.getInt("lift_time"));
                        SPUtils.put(context, "speed", bed_type.getInt("up_speed"));
                    }
                    SPUtils.put(context, "select_bed_info", temp.getString("bed_info"));
                    SPUtils.put(context, "select_bed_type", temp.getString("bed_type"));

                    // Stays -1 when "real_bed_type" is missing or unreadable, and is forwarded
                    // with the bed info and the bed type id.
                    int realBedId = -1;
                    try {
                        if (temp.has("real_bed_type")) {
                            JSONObject real_type = (JSONObject) temp.getJSONObject("real_bed_type");
                            realBedId = real_type.getInt("id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    iView.forwardSelectCupType(temp.getString("bed_info"), realBedId, bed_type.getInt("id"));

                    break;
                case 1:/*返回error信息*/
                    iView.showToast((String) event.getMessage());
                    break;
                case 2:/*error*/
                    iView.showToast("网络开小差了");
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取绑定的列表
     */
    private void disposeBindInfo(MessageEvent event) {
        // A message that is not a JSON array throws and is caught, leaving the previous beds list
        // and view unchanged.
        iView.dismissLoading();
        try {
            switch (event.getCode()) {
                case 0:
                    if (!((String) event.getMessage()).equals("null") || !((String) event.getMessage()).equals("")) {
                        String bedstring = (String) event.getMessage();
                        JSONArray temp = new JSONArray(bedstring);
                        beds = temp;
                        iView.refreshList(beds);
                    }
                    break;
                case 1:/*返回error信息*/
                    iView.showToast((String) event.getMessage());
                    break;
                case 2:/*error*/
                    iView.showToast("网络开小差了");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows loading and sends the request; the reply arrives as type 113 and its handler dismisses
     * the loading.
     */
    public void selectBed(String device_id) {
        iView.showLoading();
        AliFunction.selectBed(context, device_id, (String) SPUtils.get(context, "loginname", ""));

    }

    /**
     * The reply arrives as type 119; on success disposeUnSelectBed clears the cached selection and
     * reloads.
     */
    public void unSelectBed(String device_id) {
        iView.showLoading();
        AliFunction.unSelectBed(context, device_id, (String) SPUtils.get(context, "loginname", ""));
    }

    /**
     * The reply arrives as type 108, whose handler removes the row recorded by showDelete.
     */
    public void deleteBed(String device_id) {
        iView.showLoading();
        AliFunction.unBind(context, device_id, (String) SPUtils.get(context, "loginname", ""));
    }


    public void showDelete(int position) {
        try {
            // position is stored before the row is read, so it is set even if reading the row
            // fails.
            this.position = position;
            JSONObject jsonObject = beds.getJSONObject(position);
            iView.showDeleteDialog(jsonObject.getString("device_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same rule as showBind: select_status true leads to the unbind dialog, false to
     * the bind dialog.
     */
    public void showBindOrUnbind(int position) {
        try {
            JSONObject jsonObject = beds.getJSONObject(position);
            boolean select_status = jsonObject.getBoolean("select_status");

            if (select_status) {
                iView.showUnBindDialog(jsonObject.getString("device_id"));
            } else {
                iView.showBindDialog(jsonObject.getString("device_id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
