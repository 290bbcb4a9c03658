/*
 * Drives the remote-control screen from stored bed selection and from server replies that arrive
 * as MessageEvent objects. On resume it refreshes the token and picks a remote layout from the bed
 * type id saved in SharedPreferences. requestData routes each reply by event type: a token reply
 * stores the token and requests user info, and a bed-info reply either saves the selected bed's
 * details or wipes them, then re-picks the layout. The stored preference keys are the shared state
 * between these calls and the next onResume.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.sql.entity.AppBedInfo;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JsonHelp;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.OldModeView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class OldModePresenter {

    private OldModeView iView;

    Context context;

    public OldModePresenter(OldModeView iView, Context context) {
        this.iView = iView;
        this.context = context;
    }

    /**
     * Refreshes the token first, then chooses the remote from cached state. The bed type id is
     * read only when select_flag is set, so with no bed selected showRemote gets -1. The toast is
     * shown only when both Wi-Fi checks fail.
     */
    public void onResume() {
        AliFunction.refreshToken(context);
        boolean flag = (boolean) SPUtils.get(context, "select_flag", false);
        int bedid = -1;
        if (flag) {
            bedid = (int) SPUtils.get(context, "bedtypeid", -1);
        }
        setRemote(flag, bedid);
        if (!CommonUtils.isWifi(context) && !CommonUtils.isWifiConnected(context)) {
            iView.showToast("请保持与智能电动床相同Wi-Fi");
        }
    }

    /**
     * Maps a bed name to a layout code. For example, "e sleep 500" gives 6, "e sleep 300" gives 4,
     * and any unmatched name, including null, gives -1.
     */
    @Deprecated
    public void setRemote(boolean flag, String name) {
        LogUtil.e("+++name=" + name + "," + CommonUtils.isEquals(name, "e sleep 300"));
        if (CommonUtils.isEquals(name, "e sleep 300") || CommonUtils.isEquals(name, "双子星")) {
            iView.showRemote(4);
        } else if (CommonUtils.isEquals(name, "e sleep 500") || CommonUtils.isEquals(name, "e sleep 700")) {
            iView.showRemote(6);
        } else {
            iView.showRemote(-1);
        }
    }

    /**
     * Passes the bed type id straight to the view as the layout code.
     */
    public void setRemote(boolean flag, int type) {
        iView.showRemote(type);
    }

    /**
     * Code 20002 is checked before the event type, so it ends handling for every event type.
     * Unknown event types are ignored, and exceptions from any handler are swallowed here.
     */
    public void requestData(MessageEvent messageEvent) {
        try {
            if (20002 == messageEvent.getCode()) {
                iView.showTokenErrorOld();
                return;
            }
            switch (messageEvent.getEventType()) {
                case 122:
                    disposeUser(messageEvent);
                    break;
                case 145:
                    disposeFreshToken(messageEvent);
                    break;
                case 110:
                    disposeSelectBedInfo2(messageEvent);
                    break;
                case 134:
                    disposeShowToast(messageEvent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeShowToast(MessageEvent messageEvent) {
        iView.showFragmentToast((String) messageEvent.getMessage());
    }

    /**
     * Only code 0 is handled. The token is stored under "alitoken" before initBed runs, so the
     * user-info request that follows reads the new token.
     */
    private void disposeFreshToken(MessageEvent messageEvent) {
        try {
            if (messageEvent.getCode() == 0) {
                JSONObject object = new JSONObject((String) messageEvent.getMessage());
                LogUtil.e("+++" + (String) messageEvent.getMessage());
                SPUtils.put(context, "alitoken", object.getString("token"));
                initBed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 50007 shows the exit dialog, clears every stored device and bed-type key, and ends with
     * setRemote(false, -1). Code 0 saves the bed and then sets the remote from bed_type.id. Any
     * other code leaves storage unchanged and sets the remote to -1.
     */
    private void disposeSelectBedInfo2(MessageEvent messageEvent) {
        try {
            boolean flag = true;
            switch (messageEvent.getCode()) {
                case 50007:
                    flag = false;
                    iView.showExitDialog("");
                    SPUtils.remove(context, "deviceid");
                    SPUtils.remove(context, "devicename");
                    SPUtils.remove(context, "select_flag");
                    SPUtils.remove(context, "deviceip");
                    SPUtils.remove(context, "bedtype");
                    SPUtils.remove(context, "bedtypeid");
                    break;
                case 0:
                    JSONObject object = new JSONObject((String) messageEvent.getMessage());
                    AppBedInfo appBedInfo = JsonHelp.json2Bean(object.getString("bed_info"), AppBedInfo.class);
                    SPUtils.put(context, "hardversion", appBedInfo.getHardwareVersion());
                    SPUtils.put(context, "softversion", appBedInfo.getSoftwareVersion());
                    SPUtils.put(context, "deviceip", appBedInfo.getIpAddress());
                    SPUtils.put(context, "deviceid", appBedInfo.getDeviceId());
                    try {
                        // Kept in its own try so that a failure here does not stop select_flag and
                        // the bed type from being stored.
                        SPUtils.put(context, "devicename", appBedInfo.getCustomName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SPUtils.put(context, "select_flag", true);

                    JSONObject bedTypeJson = object.getJSONObject("bed_type");
                    SPUtils.put(context, "bedtype", bedTypeJson.getString("bed_type"));
                    SPUtils.put(context, "bedtypeid", bedTypeJson.getInt("id"));
                    // Bed types carry either time/speed or lift_time/up_speed, and both forms are
                    // stored under the same "time" and "speed" keys.
                    if (bedTypeJson.has("time")) {
                        SPUtils.put(context, "time", bedTypeJson.getInt("time"));
                        SPUtils.put(context, "speed", bedTypeJson.getInt("speed"));
                    } else {
                        SPUtils.put(context, "time", bedTypeJson.getInt("lift_time"));
                        SPUtils.put(context, "speed", bedTypeJson.getInt("up_speed"));
                    }
                    SPUtils.put(context, "select_bed_info", object.getString("bed_info"));
                    SPUtils.put(context, "select_bed_type", object.getString("bed_type"));
                    // If parsing fails partway through case 0, the keys already written stay
                    // written and setRemote is skipped, because the outer catch swallows the
                    // error.
                    initBestType(object);
                    break;
            }
            if (50007 == messageEvent.getCode()) {
                flag = false;
            }

            if (messageEvent.getCode() == 0) {
                JSONObject arg1 = new JSONObject((String) messageEvent.getMessage());
                setRemote(flag, arg1.getJSONObject("bed_type").getInt("id"));
            } else {
                setRemote(flag, -1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type_is_best is true when the reply has no real_bed_type. Otherwise it is true only when
     * bed_type.id equals real_bed_type.id, so ids 3 and 5 give false.
     */
    private void initBestType(JSONObject object) {
        try {
            if (!object.has("real_bed_type")) {
                SPUtils.put(context, "type_is_best", true);
            } else {
                JSONObject bedTypeJson = object.getJSONObject("bed_type");
                JSONObject realBedTypeJson = object.getJSONObject("real_bed_type");
                SPUtils.put(context, "type_is_best", bedTypeJson.getInt("id") == realBedTypeJson.getInt("id") ? true : false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a failed reply it falls back to the cached user_info. With the "{}" default there is no
     * id, so getString throws and the outer catch swallows it. On success it caches the id and the
     * whole JSON.
     */
    private void disposeUser(MessageEvent messageEvent) {
        try {
            JSONObject object = new JSONObject();
            if (messageEvent.getCode() != 0) {
                object = new JSONObject((String) SPUtils.get(context, "user_info", "{}"));
            } else {
                object = new JSONObject((String) messageEvent.getMessage());
                SPUtils.put(context, "userid", object.getInt("id"));
                SPUtils.put(context, "user_info", object.toString());
            }
            setJPushAlias(object.getString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBed() {
        AliFunction.getUserInfo(context, (String) SPUtils.get(context, "loginname", ""));
    }

    private void setJPushAlias(String userId) {

    }
}
