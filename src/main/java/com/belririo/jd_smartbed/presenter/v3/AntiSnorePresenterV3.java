/*
 * Runs an anti-snore settings screen that shows the snore-intensity level and, for bed type id 5,
 * a sleeping-side picker. On each resume both are read from preferences and new data is requested.
 * Changes are sent with their pending values held in newLevel and newSide; requestData copies them
 * into oldLevel and oldSide only on a success reply, and the getters return those committed
 * values. Bed-detail replies also rewrite the cached device and bed entries in preferences.
 * firstUseSnore either asks the view for first-time choices or posts an event of type 210, which
 * requestData routes to a storage-permission check that ends in the view's goSleeping.
 */
package com.belririo.jd_smartbed.presenter.v3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.belririo.jd_smartbed.sql.entity.AppBedInfo;
import com.belririo.jd_smartbed.util.JsonHelp;
import com.belririo.jd_smartbed.util.PermissionsUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v3.IAntiSnoreV3View;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import java.util.List;

public class AntiSnorePresenterV3 {

    private Context context;
    private IAntiSnoreV3View iView;
    /**
     * Committed level from 0 to 3, labelled by compareAntiLevel. newLevel holds the value sent and
     * becomes oldLevel only when a success reply arrives.
     */
    private int oldLevel = 0;
    private int newLevel = 0;
    private boolean isOnResume = false;
    /**
     * Committed sleeping side. firstUseSnore and updateLevelAndSide treat 0 as no side chosen, and
     * newSide is the pending value until a success reply arrives.
     */
    private int oldSide = 0;
    private int newSide = 0;
    private int snoreLevelFirst = 0;//是否第一次 0第一次
    /**
     * updateLevelAndSide sets this flag and the level reply clears it. Together with
     * firstUpdateSide, it makes the permission check run once, after whichever of the two replies
     * comes last.
     */
    private boolean firstUpdateLevel = false;//是否改变了防打鼾强度
    private boolean firstUpdateSide = false;//是否改变了侧边

    public AntiSnorePresenterV3(Context context, IAntiSnoreV3View iView) {
        this.context = context;
        this.iView = iView;
    }

    /**
     * Cached values are shown first so the screen fills before any reply arrives. If the cached
     * anti_info lacks snore_level_first, the lookup throws after the level has been shown, and
     * snoreLevelFirst keeps its old value.
     */
    public void onResume() {
        LogUtil.e("onresume request anti info");
        isOnResume = true;
        try {
            String anti_info = (String) SPUtils.get(context, "anti_info", "");
            if (!StringUtils.isEmpty(anti_info)) {
                JSONObject jsonObject = new JSONObject(anti_info);
                if (jsonObject.has("snore_level")) {
                    oldLevel = jsonObject.getInt("snore_level");
                    iView.showAntiLevel(compareAntiLevel(oldLevel));
                }
                snoreLevelFirst = jsonObject.getInt("snore_level_first");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            boolean selectFlag = (boolean) SPUtils.get(context, "select_flag", false);
            if (selectFlag) {//当前选择了床架了
                String select_bed_info = (String) SPUtils.get(context, "select_bed_info", "{}");
                String select_bed_type = (String) SPUtils.get(context, "select_bed_type", "{}");
                JSONObject jsonObject = new JSONObject(select_bed_info);
                JSONObject jsonObject1 = new JSONObject(select_bed_type);
                // The side picker appears only when the selected bed type has id 5, but the stored
                // side image is updated either way.
                boolean is_jk = jsonObject1.has("id") && 5 == jsonObject1.getInt("id");
                iView.showSleepSide(is_jk);
                if (jsonObject.has("bed_side")) {
                    oldSide = jsonObject.getInt("bed_side");
                }
                iView.updateSideImage(oldSide);
            } else {
                iView.showSleepSide(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AliFunction.requestSelectBedSideInfo(context, (String) SPUtils.get(context, "loginname", ""));
        // Shows the loading indicator, which the type 212 handler dismisses.
        initAntiInfo(oldLevel);
    }

    /**
     * Dispatches on event type, including the type 210 event this class posts itself. Any other
     * type is ignored.
     */
    public void requestData(MessageEvent event) {
        int eventType = event.getEventType();
        switch (eventType) {
            case 212://获取床垫打鼾软硬转头
                dispoeGetAntiSnoreInfo(event);
                break;
            case 211://修改防打鼾的强度
                disposeUpdateAntiLevel(event);
                break;
            case 239://切换定位
                disposeSelectBedSide(event);
                break;
            case 110://获取床铺信息
                disposeSelectBedInfo2(event);
                break;
            case 210://去请求打鼾相关的读写权限
                disposeRequestSnorePermissions();
                break;
        }
    }

    private boolean hadStartCheckPermission = false;
    /**
     * Storage read and write permissions are requested before sleep tracking. Request code 1004
     * identifies this request in the Activity's permission result callback.
     */
    private String[] permissionForSnore = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void disposeRequestSnorePermissions() {
        // Runtime permissions apply from API 23; on older versions they are granted at install, so
        // the flow goes straight on. The context must be an Activity because it is cast for the
        // permission calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissions = PermissionsUtils.findDeniedPermissions((Activity) context,
                    permissionForSnore);
            if (deniedPermissions.size() > 0) {
                PermissionsUtils.checkPermissions((Activity) context, permissionForSnore, 1004);
            } else {
                goSleeping();
            }
        } else {
            goSleeping();
        }
    }

    private void goSleeping() {
        iView.goSleeping();
    }

    private void disposeSelectBedSide(MessageEvent event) {
        try {
            iView.dismissLoading();
            if (event.getCode() == 0) {
                // On success the pending side becomes committed and is written into the cached bed
                // JSON, which onResume reads back.
                oldSide = newSide;
                String select_bed_info = (String) SPUtils.get(context, "select_bed_info", "{}");
                JSONObject jsonObject = new JSONObject(select_bed_info);
                jsonObject.put("bed_side", oldSide);
                SPUtils.put(context, "select_bed_info", jsonObject.toString());
                iView.updateSideImage(oldSide);
            } else {
                iView.showToast((String) event.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs whether the reply succeeded or not. After updateLevelAndSide sends both
        // changes, both flags start true: the first reply clears its own flag and sees the other
        // still set, so only the last reply starts the permission check.
        if (firstUpdateSide) {//已更新了侧边
            firstUpdateSide = false;
            if (!firstUpdateLevel) { //如果没有更新硬度
                checkSnorePermission2();
            }
        }
    }

    private void disposeSelectBedInfo2(MessageEvent event) {
        //bed_info  bed_type  real_bed_type
        try {
            switch (event.getCode()) {
                case 0: //success
                    // On code 0 the message is JSON holding bed_info, bed_type and optionally
                    // real_bed_type, and their fields are copied into preferences.
                    JSONObject jsonObject = new JSONObject((String) event.getMessage());
                    AppBedInfo appBedInfo2 = JsonHelp.json2Bean(jsonObject.getString("bed_info"), AppBedInfo.class);

                    LogUtil.e("++JsonHelp=" + appBedInfo2.toString());

                    SPUtils.put(context, "hardversion", appBedInfo2.getHardwareVersion());
                    SPUtils.put(context, "softversion", appBedInfo2.getSoftwareVersion());

                    SPUtils.put(context, "deviceip", appBedInfo2.getIpAddress());

                    SPUtils.put(context, "deviceid", appBedInfo2.getDeviceId());
                    try {
                        SPUtils.put(context, "devicename", appBedInfo2.getCustomName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    SPUtils.put(context, "select_flag", true);

                    JSONObject bed_type = jsonObject.getJSONObject("bed_type");

                    SPUtils.put(context, "bedtype", bed_type.getString("bed_type"));
                    SPUtils.put(context, "bedtypeid", bed_type.getInt("id"));

                    // A bed type carries either time and speed or lift_time and up_speed. Both
                    // forms are saved under the same time and speed keys.
                    if (bed_type.has("time")) {
                        SPUtils.put(context, "time", bed_type.getInt("time"));
                        SPUtils.put(context, "speed", bed_type.getInt("speed"));
                    } else {
                        SPUtils.put(context, "time", bed_type.getInt("lift_time"));
                        SPUtils.put(context, "speed", bed_type.getInt("up_speed"));
                    }

                    freshSide(appBedInfo2, bed_type);

                    // The raw JSON strings are stored for onResume, which reads bed_side and the
                    // type id from them.
                    SPUtils.put(context, "select_bed_info", jsonObject.getString("bed_info"));
                    SPUtils.put(context, "select_bed_type", jsonObject.getString("bed_type"));

                    try {
                        // type_is_best is true when no real type is reported, or when the real
                        // type's id equals the selected type's id.
                        boolean hasReal = jsonObject.has("real_bed_type");
                        if (!hasReal) {
                            SPUtils.put(context, "type_is_best", true);
                        } else {
                            JSONObject real_type = jsonObject.getJSONObject("real_bed_type");
                            int bed_id = bed_type.getInt("id");
                            int r_id = real_type.getInt("id");
                            SPUtils.put(context, "type_is_best", bed_id == r_id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Code 50007 clears the cached device selection, resets the side and hides the
                // side picker. There is no break, so execution continues into case 1 and also
                // requests the bind info.
                case 50007:
                    oldSide = 0;
                    iView.showSleepSide(false);
                    SPUtils.remove(context, "deviceid");
                    SPUtils.remove(context, "devicename");
                    SPUtils.remove(context, "select_flag");
                    SPUtils.remove(context, "deviceip");
                    SPUtils.remove(context, "bedtype");
                    SPUtils.remove(context, "bedtypeid");

                case 1: {
                    //查询绑定设备
                    AliFunction.requestBindInfo(context, (String) SPUtils.get(context, "loginname", ""));
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void freshSide(AppBedInfo appBedInfo2, JSONObject bed_type) {
        try {
            // Uses the same id-5 rule as onResume for showing the side picker; a null bed_type
            // hides it.
            boolean rest_on = bed_type != null && bed_type.has("id") && 5 == bed_type.getInt("id");
            iView.showSleepSide(rest_on);
            oldSide = appBedInfo2.getBedSide();
            iView.updateSideImage(oldSide);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void disposeUpdateAntiLevel(MessageEvent event) {
        try {
            iView.dismissLoading();
            if (event.getCode() == 0) {
                // After a success, the configuration is fetched again. This shows loading until
                // that reply arrives and then displays the confirmed level.
                oldLevel = newLevel;
                initAntiInfo(oldLevel);
                LogUtil.e("fragment设置打鼾强度成功 为 " + compareAntiLevel(oldLevel));

                // The first successful choice sets snore_level_first to 1 in the cached anti_info,
                // so isFirstChooseLevel and firstUseSnore stop treating the user as new. An empty
                // cache makes the JSON parse throw, and the catch below absorbs it after
                // snoreLevelFirst is already 1.
                if (snoreLevelFirst == 0) {//默认0是没选过
                    snoreLevelFirst = 1;
                    String anti_info = (String) SPUtils.get(context, "anti_info", "");
                    JSONObject jsonObject = new JSONObject(anti_info);
                    jsonObject.put("snore_level_first", snoreLevelFirst);
                    SPUtils.put(context, "anti_info", jsonObject);
                }
            } else {
                iView.showToast((String) event.getMessage());
                LogUtil.e("fragment设置失败了");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firstUpdateLevel) {//已更新了防打鼾的模式
            firstUpdateLevel = false;
            if (!firstUpdateSide) {
                checkSnorePermission2();
            }
        }
    }

    private void dispoeGetAntiSnoreInfo(MessageEvent event) {
        try {
            iView.dismissLoading();
            if (event.getCode() == 0) {
                // The whole reply is cached as anti_info. snore_level_first is read before
                // snore_level, so a reply missing it leaves the level and its label unchanged.
                JSONObject jsonObject = new JSONObject(((String) event.getMessage()));
                SPUtils.put(context, "anti_info", jsonObject.toString());
                snoreLevelFirst = jsonObject.getInt("snore_level_first");
                oldLevel = jsonObject.getInt("snore_level");
                iView.showAntiLevel(compareAntiLevel(oldLevel));
            } else {
                iView.showToast((String) event.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAntiInfo(int level) {
        iView.showLoading("");
        // Sends -1 when no user id is stored.
        AliFunction.getAntiSnoreConfByUserId(context, (Integer) SPUtils.get(context, "userid", -1));
    }

    public void onPause() {
        isOnResume = false;
    }

    public int getAntiLevel() {
        return oldLevel;
    }


    /**
     * Sends the new level without touching oldLevel, so getAntiLevel returns the previous value
     * until the success reply arrives.
     */
    public void setAntiLevel2(int newLevel) {
        this.newLevel = newLevel;
        iView.showLoading("");
        AliFunction.modifyAntiSnoreConf(context, (Integer) SPUtils.get(context, "userid", -1), this.newLevel);
    }

    public int getAntiSide() {
        return oldSide;
    }

    /**
     * Sends the side with the cached login name and device id. oldSide and the side image change
     * only after a success reply.
     */
    public void setAntiSide2(int newSide) {
        this.newSide = newSide;
        iView.showLoading("");
        AliFunction.selectBedSide(context, (String) SPUtils.get(context, "loginname", ""), (String) SPUtils.get(context, "deviceid", ""), this.newSide);
    }

    /**
     * 是否第一次选择强度
     */
    public boolean isFirstChooseLevel() {
        return snoreLevelFirst == 0;
    }

    /**
     * The dialog is needed when no level has ever been chosen, or when a type 5 bed is selected
     * but its side is still 0. The two flags passed tell the view which parts to ask for; for
     * example, a returning user with such a bed gets only the side part. Otherwise the permission
     * check starts at once.
     */
    public void firstUseSnore() {
        boolean select_flag = (Boolean) SPUtils.get(context, "select_flag", false);
        int bedtypeid = (int) SPUtils.get(context, "bedtypeid", -1);
        if (snoreLevelFirst == 0 ||
                (select_flag && 5 == bedtypeid && oldSide == 0)) {
            iView.showFirstUseSnoreDialog(snoreLevelFirst == 0, oldLevel,
                    select_flag && 5 == bedtypeid && oldSide == 0, oldSide);
        } else {//已经使用过了 检查权限
            checkSnorePermission();
        }
    }

    private void checkSnorePermission() {
        EventBus.getDefault().post(new MessageEvent(210, 0, ""));
    }

    /**
     * Posts the permission event at most once per updateLevelAndSide call, which resets this
     * guard.
     */
    private void checkSnorePermission2() {
        if (!hadStartCheckPermission) {
            EventBus.getDefault().post(new MessageEvent(210, 0, ""));
            hadStartCheckPermission = true;
        }
    }

    /**
     * A side of 0 counts as not chosen and is not sent. Each change that is sent sets its flag,
     * and the permission check waits for the replies as traced in the two reply handlers.
     */
    public void updateLevelAndSide(boolean showSide, int curSide, boolean showAntiSnore, int anti_snore_position) {
        iView.showLoading("");
        hadStartCheckPermission = false;
        if (showSide && curSide != 0) {
            newSide = curSide;
            firstUpdateSide = true;
            AliFunction.selectBedSide(context, (String) SPUtils.get(context, "loginname", ""),
                    (String) SPUtils.get(context, "deviceid", ""), newSide);
        }
        if (showAntiSnore) {
            newLevel = anti_snore_position;
            firstUpdateLevel = true;
            AliFunction.modifyAntiSnoreConf(context, (Integer) SPUtils.get(context, "userid", -1), this.newLevel);
        }
    }

    /**
     * Maps the level to a label: 0 off, 1 low, 2 medium, 3 high. Any other value gives an empty
     * label.
     */
    private String compareAntiLevel(int level) {
        switch (level) {
            case 0:
                return "关闭";
            case 1:
                return "低";
            case 2:
                return "中";
            case 3:
                return "高";
        }
        return "";
    }

    public void requestRadioAndStoragePermission() {
    }
}
