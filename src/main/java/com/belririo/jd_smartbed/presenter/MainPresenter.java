/*
 * Drives the main screen by routing MessageEvent results by event type to handlers that update
 * preferences through SPUtils and call back into MainView. A typical start is onResume, which
 * clears the launcher badge and calls refreshToken; the refreshed-token event (145) stores the new
 * token, then requests user info (122) and, once per presenter, the newest version (175). Bed
 * selection results (110) either cache the chosen bed and its type or ask for bind info, and the
 * bed list result (111) sets bedLists for the later add-or-list event (193). initUnDataUpReport
 * replays stored failed reports as server checks whose answers (214) prune the stored list.
 */
package com.belririo.jd_smartbed.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.sql.entity.AppBedInfo;
import com.belririo.jd_smartbed.sql.entity.UnDataUpReport;
import com.belririo.jd_smartbed.util.BadgeUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JsonHelp;
import com.belririo.jd_smartbed.util.PermissionsUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.MainView;
import com.loveplusplus.update.AppUtils;


import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class MainPresenter {

    private Context context;
    private MainView iView;

    /**
     * Set only by event 111: true when the bed list parsed to a non-empty array; it decides
     * between the bed list and new bed pages on event 193.
     */
    private boolean bedLists = false;
    /**
     * Cleared on the first token refresh, so the version check runs once per presenter.
     */
    private boolean isOnCreateUpdate = true;

    /**
     * Snapshot of the stored "fail_report" array used to send checks; canDeletereport starts as an
     * identical copy and is the one pruned and written back.
     */
    JSONArray unDataUpReport = new JSONArray();
    JSONArray canDeletereport = new JSONArray();


    /**
     * 是否刷新过token用于在Activity初始化时判断触发调用请求登陆接口
     */
    private boolean isOnCreateGetToken = true;

    public MainPresenter(Context context, MainView iView) {
        this.context = context;
        this.iView = iView;
    }

    public void requestSelectBed() {
        AliFunction.requestSelectBedSideInfo(context, String.valueOf(SPUtils.get(context, "loginname", "")));
    }

    public void requestData(MessageEvent messageEvent) {
        try {
            // Code 20002 means a token error for any event type and is checked first; event types
            // without a case are ignored.
            if (20002 == messageEvent.getCode()) {
                iView.showTokenError();
                return;
            }
            switch (messageEvent.getEventType()) {
                case 110:
                    disposeSelectBedInfo2(messageEvent);
                    break;
                case 111:
                    disposeAllBed(messageEvent);
                    break;
                case 122:
                    disposeUser(messageEvent);
                    break;
                case 145:
                    disposeFreshToken(messageEvent);
                    break;
                case 71:
                case 72:
                    iView.initPage();
                    LogUtil.e("+++++网络状态变更2" + messageEvent.getEventType() + (String) messageEvent.getMessage());
                    break;
                case 193:
                    disposeGoAddOrAll(messageEvent);
                    break;
                case 134:
                    disposeShowToast(messageEvent);
                    break;
                case 173:
                    disposeShare(messageEvent);
                    break;
                case 195:
                    disposeSetShareTip(messageEvent);
                    break;
                case 210:
                    disposeRequestSnorePermissions();
                    break;
                case 175:
                    disposeGetNewVersion(messageEvent);
                    break;
                case 214:
                    disposeGetLastAntiSnoreReportRepeat(messageEvent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void disposeGetLastAntiSnoreReportRepeat(MessageEvent messageEvent) {
        try {
            if (messageEvent.getCode() == 0) {
                // The message is the start time in milliseconds of a report the server already
                // holds, as a decimal string.
                long requestMillionStart = Long.parseLong((String) messageEvent.getMessage());
                // Walks backwards so removing index i does not shift entries not yet visited; each
                // match is removed and the remaining array saved to "fail_report" at once.
                // Example: entries with starts 100, 200, 100 and message 100 lose indexes 2 then
                // 0, leaving only 200.
                for (int i = canDeletereport.length() - 1; i >= 0; i--) {
                    try {
                        UnDataUpReport unDataUpReport1 = new Gson().fromJson(canDeletereport.getString(i), UnDataUpReport.class);
                        if (requestMillionStart == unDataUpReport1.getStartMillion())
                        {
                            LogUtil.e("删除啦啦拉梁啊啦");
                            canDeletereport.remove(i);
                            SPUtils.put(context, "fail_report", canDeletereport.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String[] permissionForSnore = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    private void disposeRequestSnorePermissions() {
        // Below Android 6.0 permissions are granted at install, so sleeping starts directly;
        // otherwise any denied storage permission triggers a request with code 1004, answered in
        // disposeRequestPermissionsResult. The context must be an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionsUtils.findDeniedPermissions((Activity) context, permissionForSnore).size() > 0) {
                PermissionsUtils.checkPermissions((Activity) context, permissionForSnore, 1004);
            } else {
                goSleeping();
            }
        } else {
            goSleeping();
        }
    }

    /**
     * Last punch time in "H:mm" form from event 195, reused by showShareDialog.
     */
    private String timeForPunch = "";

    private void disposeSetShareTip(MessageEvent messageEvent) {
        try {
            // Code 0 only stores the time; any other code also shows the share dialog at once.
            if (messageEvent.getCode() == 0) {
                timeForPunch = (String) messageEvent.getMessage();
            } else {
                timeForPunch = (String) messageEvent.getMessage();
                // Example: "07:30" splits into hour 7 and minute 30 for getWakeOrSleep, whose
                // result picks the wake or sleep template, with stored text taking precedence over
                // the default resource.
                String[] a = timeForPunch.split(":");
                boolean isWake = CommonUtils.getWakeOrSleep(Integer.parseInt(a[0]), Integer.parseInt(a[1]), 00);
                String templateMessage;
                if (isWake) {
                    templateMessage = (String) SPUtils.get(context, "wake_share_msg", context.getResources().getString(R.string.default_wake_share));

                } else {
                    templateMessage = (String) SPUtils.get(context, "sleep_share_msg", context.getResources().getString(R.string.default_sleep_share));
                }

                iView.showShareDialog(isWake, timeForPunch, templateMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void disposeShowToast(MessageEvent messageEvent) {
        iView.showFragmentToast((String) messageEvent.getMessage());
    }

    private void disposeGoAddOrAll(MessageEvent messageEvent) {
        // Uses the result of the last event 111; before any such event it is false, so the new bed
        // page is shown.
        if (bedLists)
            iView.goAllBed();
        else
            iView.goNewBed();
    }

    private void disposeAllBed(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 0) {
            try {
                if (((String) messageEvent.getMessage()).equals("null") && ((String) (messageEvent.getMessage())).equals("")) {
                    bedLists = false;
                } else {
                    String result = (String) messageEvent.getMessage();
                    // A message that is not a JSON array throws and leaves bedLists false; an
                    // empty array also gives false.
                    JSONArray bedlist = new JSONArray(result);
                    bedLists = bedlist.length() != 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                bedLists = false;
            }
        } else {
            bedLists = false;
        }
        LogUtil.e("+++bedLists" + bedLists);

    }

    private void disposeGetNewVersion(MessageEvent messageEvent) {
        try {
            if (messageEvent.getCode() == 0) {
                // The check date and raw version JSON are stored before parsing, so they are saved
                // even if a later key lookup fails.
                SPUtils.put(context, "version_update_time", DateTime.now().toString("yyyy-MM-dd"));
                SPUtils.put(context, "version_info", (String) messageEvent.getMessage());
                JSONObject jsonObject = new JSONObject((String) messageEvent.getMessage());
                String versionName = AppUtils.getVersionName(context);
                String[] index = jsonObject.getString("version").split("\\.");
                String[] old = versionName.split("\\.");
                // Compares dotted version parts left to right as integers up to the shorter
                // length: the first larger server part shows the update dialog, the first smaller
                // one stops. Example: server "1.4.0" against installed "1.3.9" finds 1 equal, then
                // 4 over 3, and offers the update; "1.3.1" against "1.3" finds both compared parts
                // equal and offers nothing.
                for (int i = 0, len = Math.min(old.length, index.length); i < len; i++) {
                    if (Integer.parseInt(index[i]) > Integer.parseInt(old[i])) {
                        LogUtil.e("true" + index[i] + ",     " + old[i]);
                        iView.showUpdate(jsonObject.getString("features"), String.format(context.getResources().getString(R.string.new_version_title), jsonObject.getString("version")), jsonObject.getString("download_address"), context.getResources().getString(R.string.start_download));
                        break;
                    } else if (Integer.parseInt(index[i]) != Integer.parseInt(old[i])) {
                        LogUtil.e("false" + index[i] + ",     " + old[i]);
                        break;
                    } else {
                        LogUtil.e("next" + index[i] + ",     " + old[i]);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void disposeUser(MessageEvent messageEvent) {
        try {
            JSONObject result = new JSONObject();
            // On failure the cached "user_info" is used; with nothing cached the default "{}" has
            // no "id", the lookup throws and the exception is only printed.
            if (messageEvent.getCode() != 0) {
                result = new JSONObject((String) SPUtils.get(context, "user_info", "{}"));
            } else {
                result = new JSONObject((String) messageEvent.getMessage());
                SPUtils.put(context, "userid", result.getInt("id"));
                SPUtils.put(context, "user_info", result.toString());
            }
            setJPushAlias(result.getString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void disposeFreshToken(MessageEvent messageEvent) {
        try {
            // On success the new token replaces "alitoken" before freshInfo sends requests that
            // rely on it.
            if (messageEvent.getCode() != 0) {
                iView.showToast((String) messageEvent.getMessage());
            } else {
                JSONObject jsonObject = new JSONObject((String) messageEvent.getMessage());
                LogUtil.e("+++" + (String) messageEvent.getMessage());
                SPUtils.put(context, "alitoken", jsonObject.getString("token"));
                freshInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void freshInfo() {
        // Requests user info for the stored login name; the result returns as event 122.
        AliFunction.getUserInfo(context, (String) SPUtils.get(context, "loginname", ""));
        DateTime.now();
        String time = (String) SPUtils.get(context, "version_update_time", "");
        DateTimeFormat.forPattern("yyyy-MM-dd");
        // Only the first call per presenter requests the newest version, answered as event 175.
        if (isOnCreateUpdate) {
            isOnCreateUpdate = false;
            AliFunction.getNewestVersion(context);
        }

    }

    private void disposeSelectBedInfo2(MessageEvent messageEvent) {
        try {
            switch (messageEvent.getCode()) {
                case 0://有床
                    // Code 0 carries JSON with "bed_info" and "bed_type"; device fields, type name
                    // and id, and timing values are cached under separate keys, and both raw
                    // objects are kept as strings too.
                    JSONObject jsonObject = new JSONObject((String) messageEvent.getMessage());
                    AppBedInfo info = JsonHelp.json2Bean(jsonObject.getString("bed_info"), AppBedInfo.class);
                    LogUtil.e("++JsonHelp=" + info.toString());
                    SPUtils.put(context, "hardversion", info.getHardwareVersion());
                    SPUtils.put(context, "softversion", info.getSoftwareVersion());
                    SPUtils.put(context, "deviceip", info.getIpAddress());
                    SPUtils.put(context, "deviceid", info.getDeviceId());
                    try {
                        SPUtils.put(context, "devicename", info.getCustomName());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SPUtils.put(context, "select_flag", true);
                    JSONObject bedType = jsonObject.getJSONObject("bed_type");
                    SPUtils.put(context, "bedtype", bedType.getString("bed_type"));
                    SPUtils.put(context, "bedtypeid", bedType.getInt("id"));
                    // Bed types carry either "time"/"speed" or "lift_time"/"up_speed"; both pairs
                    // land under the same "time" and "speed" keys.
                    if (bedType.has("time")) {
                        SPUtils.put(context, "time", bedType.getInt("time"));
                        SPUtils.put(context, "speed", bedType.getInt("speed"));
                    } else {
                        SPUtils.put(context, "time", bedType.getInt("lift_time"));
                        SPUtils.put(context, "speed", bedType.getInt("up_speed"));
                    }
                    iView.showRemote();
                    SPUtils.put(context, "select_bed_info", jsonObject.getString("bed_info"));
                    SPUtils.put(context, "select_bed_type", jsonObject.getString("bed_type"));
                    initBestType(jsonObject);
                    return;
                case 1://无床

                    // Code 1 leaves cached bed data in place and only asks for bind info.
                    AliFunction.requestBindInfo(context, (String) SPUtils.get(context, "loginname", ""));
                    return;
                case 50007://无床
                    // Code 50007 clears the cached bed keys before showing the no-bed state; other
                    // codes fall through the switch and do nothing.
                    SPUtils.remove(context, "deviceid");//设置deviceid为空
                    SPUtils.remove(context, "devicename");//设置访问床上信息时的devicename 为空
                    SPUtils.remove(context, "select_flag");//设置建立选择床的标志无床
                    SPUtils.remove(context, "deviceip");
                    SPUtils.remove(context, "bedtype");
                    SPUtils.remove(context, "bedtypeid");

                    iView.showNoBed();

                    AliFunction.requestBindInfo(context, (String) SPUtils.get(context, "loginname", ""));
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initBestType(JSONObject jsonObject) {
        try {
            // 没有 real_bed_type 字段时表示类型为默认的
            if (!jsonObject.has("real_bed_type")) {
                SPUtils.put(context, "type_is_best", true);
            } else {
                // Example: bed_type id 3 with real_bed_type id 3 stores true; ids 3 and 5 store
                // false.
                JSONObject bedType = jsonObject.getJSONObject("bed_type");
                JSONObject jsonObject1 = jsonObject.getJSONObject("real_bed_type");
                SPUtils.put(context, "type_is_best", bedType.getInt("id") == jsonObject1.getInt("id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshToken() {
        // While the flag is set, a token refresh is requested and answered as event 145; otherwise
        // event 241 with code 0 and an empty message is posted directly.
        if (isOnCreateGetToken) {
            AliFunction.refreshToken(context);
        } else {
            EventBus.getDefault().post(new MessageEvent(241, 0, ""));
        }
    }

    /**
     * 分享
     */
    private void disposeShare(MessageEvent messageEvent) {
        String msgTemp = (String) SPUtils.get(context, messageEvent.getCode() == 0 ? "wake_share_msg" : "sleep_share_msg", context.getResources().getString(messageEvent.getCode() == 0 ? R.string.default_wake_share : R.string.default_sleep_share));
        try {
            // 版本的6.0的判断
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below Android 6.0 sharing goes ahead; otherwise denied storage permissions are
                // requested with code 97 and sharing waits for the result callback. Casting a
                // non-Activity context throws and is caught here.
                if (PermissionsUtils.findDeniedPermissions((Activity) context, permissions).size() > 0) {
                    PermissionsUtils.checkPermissions((Activity) context, permissions, 97);
                } else {
                    iView.share();
                }
            } else {
                iView.share();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void disposeRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Request codes match those sent elsewhere: 97 resumes sharing, 1004 resumes snore
        // sleeping, and 1003 posts event 192 when granted; a denied 97 does nothing.
        if (requestCode == 97) {
            if (PermissionsUtils.verifyPermissions(grantResults)) {
                //分享
                iView.share();
            }
        } else if (requestCode == 1003) {
            if (PermissionsUtils.verifyPermissions(grantResults)) {
                EventBus.getDefault().post(new MessageEvent(192, 0, ""));
            } else {
                iView.showToast("在设置-应用-京造好眠-权限中开启相机权限，以正常使用拍照、接受授权、扫一扫等功能");
            }
        } else if (requestCode == 1004) {
            if (PermissionsUtils.verifyPermissions(grantResults)) {
                //去打鼾干预
                goSleeping();
            } else {
                iView.showToast("在设置-应用-京造好眠-权限中开启录音和读写权限，以正常使用打鼾干预等功能");
            }
        } else {
            LogUtil.e("++++++++++++++++" + requestCode);
        }
    }

    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 开始打鼾干预
     */
    private void goSleeping() {
        iView.goSleeping();
    }


    public void onResume() {
        try {
            // Badge failures are caught so the counter reset and token refresh below still run.
            BadgeUtils.resetBadgeCount(context, R.mipmap.ic_launcher);
            BadgeUtils.setBadgeCount(context, 0, R.mipmap.ic_launcher);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SPUtils.put(context, "point_number", 0);
        refreshToken();
    }

    /**
     * 上传之前先去服务器那边拿客户的时间段是否有记录否则在进行补传
     */
    public void initUnDataUpReport() {
        int userId;
        try {
            LogUtil.e("++++initUnDataUpReport" + (String) SPUtils.get(context, "fail_report", "[]"));
            // A missing or unparsable "fail_report" leaves both arrays as they were, initially
            // empty.
            unDataUpReport = new JSONArray((String) SPUtils.get(context, "fail_report", "[]"));
            canDeletereport = new JSONArray((String) SPUtils.get(context, "fail_report", "[]"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("++++unDataUpReport=" + unDataUpReport.toString());
        // Each stored report sends one check with the stored user id (default -1) and its start
        // and end times; replies come back as event 214, and entries that fail to parse are
        // skipped.
        userId = (int) SPUtils.get(context, "userid", -1);
        for (int i = 0; i < unDataUpReport.length(); i++) {
            try {
                UnDataUpReport unDataUpReport1 = new Gson().fromJson(unDataUpReport.getString(i), UnDataUpReport.class);
                AliFunction.getLastAntiSnoreReportRepeat(context, userId, unDataUpReport1.getStartMillion(), unDataUpReport1.getEndMillion());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void showShareDialog() {
        // Call only after timeForPunch holds an "H:mm" value; with the empty default, parsing
        // throws NumberFormatException, which this method does not catch.
        String[] a = timeForPunch.split(":");
        boolean isWake = CommonUtils.getWakeOrSleep(Integer.parseInt(a[0]), Integer.parseInt(a[1]), 00);
        String templateMessage;
        if (isWake) {
            templateMessage = (String) SPUtils.get(context, "wake_share_msg", context.getResources().getString(R.string.default_wake_share));
        } else {
            templateMessage = (String) SPUtils.get(context, "sleep_share_msg", context.getResources().getString(R.string.default_sleep_share));

        }

        iView.showShareDialogV2(isWake, timeForPunch, templateMessage);
    }

    public void closeRealm() {
    }

    private void setJPushAlias(String alias) {
    }

    public void disposeHWPush(JsonObject extra) {
        // Missing keys become null; only the presence of "n_content" opens the check card page,
        // while "n_extras" is just logged.
        String n_content = extra.has("n_content") ? extra.get("n_content").getAsString() : null;
        JsonObject data = extra.has("n_extras") ? extra.getAsJsonObject("n_extras") : null;
        try {
            LogUtil.e("++++++++ extra " + (data != null ? data.toString() : "null"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (n_content != null) {
            iView.goCheckCard();
        }
    }
}
