/*
 * Manages the anti-snore strength level and the sleeping side for the selected bed, keeping local
 * values in step with the server. onResume shows the cached level and side stored through SPUtils,
 * then requests bed side info and the anti-snore config. requestData sends the replies to handlers
 * by event type. Each change is held in newLevel or newSide and copied to oldLevel or oldSide only
 * when the server answers with code 0. For the first-use setup, updateLevelAndSide may send both
 * updates at once, and the handlers use shared flags so that the permission event 210 is posted
 * once, after the last pending update replies.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.sql.entity.AppBedInfo;
import com.belririo.jd_smartbed.util.JsonHelp;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v2.IAntiSnoreView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class AntiSnorePresenter {

    private boolean isOnResume = false;
    private IAntiSnoreView iView;
    private Context context;
    /**
     * old* hold the values confirmed by the server and shown to the user, while new* hold the
     * value of the update currently waiting for a reply.
     */
    private int oldSide = 0, newSide = 0;
    private int oldLevel = 0;
    private int newLevel = 0;
    /**
     * 0 means the level has never been configured; it is read from the cached or fetched config
     * and set to 1 after the first successful level update.
     */
    private int snoreLevelFirst = 0; //防打鼾是不是第一次配置
    /**
     * Set by updateLevelAndSide while the matching request is pending and cleared by its reply
     * handler, so each handler can tell whether the other update is still outstanding.
     */
    private boolean firstUpdateLevel = false;
    private boolean firstUpdateSide = false;
    /**
     * Makes sure event 210 is posted at most once per updateLevelAndSide round; that method resets
     * it at the start of each round.
     */
    private boolean hadStartCheckPermission = false;

    public AntiSnorePresenter(Context context, IAntiSnoreView iView) {
        this.context = context;
        this.iView = iView;
    }

    /**
     * 刷新数据
     */
    public void onResume() {
        LogUtil.e("onresume request anti info");
        isOnResume = true;
        try {
            String info = (String) SPUtils.get(context, "anti_info", "");
            // Shows the last saved config right away; if snore_level_first is missing, getInt
            // throws and is caught, but the level read before it is kept.
            if (!StringUtils.isEmpty(info)) {
                JSONObject level = new JSONObject(info);
                if (level.has("snore_level")) {
                    oldLevel = level.getInt("snore_level");
                    iView.showAntiLevel(compareAntiLevel(oldLevel));
                }
                snoreLevelFirst = level.getInt("snore_level_first");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if ((boolean) SPUtils.get(context, "select_flag", false)) {
                String selectBedInfo = (String) SPUtils.get(context, "select_bed_info", "{}");
                String real_bed_type = (String) SPUtils.get(context, "select_bed_type", "{}");
                JSONObject js = new JSONObject(selectBedInfo);
                JSONObject real_bed_type_json = new JSONObject(real_bed_type);
                // The side selector is shown only when the stored bed type has id 5; otherwise
                // only the side value is loaded and drawn.
                iView.showSleepSide(real_bed_type_json.has("id") && 5 == real_bed_type_json.getInt("id"));
                if (js.has("bed_side")) {
                    oldSide = js.getInt("bed_side");
                }
                iView.updateSideImage(oldSide);
            } else {
                iView.showSleepSide(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        AliFunction.requestSelectBedSideInfo(context, (String) SPUtils.get(context, "loginname", ""));

        // Shows loading and fetches the config from the server; the reply comes back as event 212
        // and overwrites the cached anti_info.
        initAntiInfo(oldLevel);
    }

    /**
     * 设备选择 返回
     *
     * @param event
     */
    public void requestData(MessageEvent event) {
        switch (event.getEventType()) {
            case 212: //得到防打鼾配置信息
                dispoeGetAntiSnoreInfo(event);
                break;
            case 211:
                disposeUpdateAntiLevel(event);
                break;
            case 239: //更换防打鼾睡眠位置
                disposeSelectBedSide(event);
                break;
            case 110:
                disposeSelectBedInfo2(event);
                break;
        }
    }

    /**
     * 选择床位置
     *
     * @param event
     */
    private void disposeSelectBedSide(MessageEvent event) {
        try {
            iView.dismissLoading();
            if (event.getCode() == 0) {
                // On success the pending side becomes the confirmed one and is also written into
                // the cached select_bed_info, so the next onResume shows it without a round trip.
                oldSide = newSide;
                String bedInfo = (String) SPUtils.get(context, "select_bed_info", "{}");
                JSONObject bedJson = new JSONObject(bedInfo);
                bedJson.put("bed_side", oldSide);
                SPUtils.put(context, "select_bed_info", bedJson.toString());
                iView.updateSideImage(oldSide);
            } else {
                iView.showToast((String) event.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs whether or not the update succeeded, so a failed reply still ends its part of the
        // first-use setup.
        if (firstUpdateSide) {
            firstUpdateSide = false;
            // Example: with both updates pending, the side reply clears its flag but sees the
            // level still pending and posts nothing; the level reply then finds both cleared and
            // posts 210 once.
            if (!firstUpdateLevel) checkSnorePermission2();
        }
    }

    private void disposeSelectBedInfo2(MessageEvent event) {
        int code = event.getCode();
        switch (code) {
            case 0:
                try {
                    // On code 0 the message holds bed_info, bed_type and possibly real_bed_type as
                    // JSON. Any parse failure stops the remaining cache writes but is only logged.
                    JSONObject json = new JSONObject(((String) event.getMessage()));
                    //解析bed_info
                    AppBedInfo info = JsonHelp.json2Bean(json.getString("bed_info"), AppBedInfo.class);
                    LogUtil.e("++JsonHelp=" + info.toString());
                    //写入硬件信息
                    SPUtils.put(context, "hardversion", info.getHardwareVersion());
                    SPUtils.put(context, "softversion", info.getSoftwareVersion());
                    SPUtils.put(context, "deviceip", info.getIpAddress());
                    SPUtils.put(context, "deviceid", info.getDeviceId());
                    try {
                        SPUtils.put(context, "devicename", info.getCustomName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //保存用这个字段来判断是否有选择设备， 是否进入防打鼾界面
                    SPUtils.put(context, "select_flag", true);

                    JSONObject bedJson = json.getJSONObject("bed_type");
                    SPUtils.put(context, "bedtype", bedJson.getString("bed_type"));
                    SPUtils.put(context, "bedtypeid", bedJson.getInt("id"));
                    // Two reply shapes are handled: time and speed come either from time/speed or
                    // from lift_time/up_speed.
                    if (bedJson.has("time")) {
                        SPUtils.put(context, "time", bedJson.getInt("time"));
                        SPUtils.put(context, "speed", bedJson.getInt("speed"));
                    } else {
                        SPUtils.put(context, "time", bedJson.getInt("lift_time"));
                        SPUtils.put(context, "speed", bedJson.getInt("up_speed"));
                    }
                    //初始显示时候要考虑床的位置
                    freshSide(info, bedJson);
                    SPUtils.put(context, "select_bed_info", json.getString("bed_info"));
                    SPUtils.put(context, "select_bed_type", json.getString("bed_type"));
                    try {
                        if (json.has("real_bed_type")) {
                            JSONObject bedJson2 = json.getJSONObject("bed_type");
                            JSONObject real_bedJson = json.getJSONObject("real_bed_type");
                            // type_is_best is true when bed_type and real_bed_type have the same
                            // id, and also true when real_bed_type is absent.
                            SPUtils.put(context, "type_is_best", (bedJson2.getInt("id") == real_bedJson.getInt("id")));
                        } else {
                            SPUtils.put(context, "type_is_best", true); //兼容老版
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                //出错了
                AliFunction.requestBindInfo(context, (String) SPUtils.get(context, "loginname", ""));
                break;
            case 50007: //设备列表中没有这个id
                // Removes the device-related cached keys so select_flag reads false on the next
                // onResume; select_bed_info and select_bed_type are not removed here.
                oldSide = 0;
                iView.showSleepSide(false);
                SPUtils.remove(context, "deviceid");
                SPUtils.remove(context, "devicename");
                SPUtils.remove(context, "select_flag");
                SPUtils.remove(context, "deviceip");
                SPUtils.remove(context, "bedtype");
                SPUtils.remove(context, "bedtypeid");
                //返回主界面
                AliFunction.requestBindInfo(context, (String) SPUtils.get(context, "loginname", ""));
                break;
        }
    }

    /**
     * 更新侧边
     *
     * @param info
     */
    private void freshSide(AppBedInfo info, JSONObject bedJson) {
        try {
            // Side controls are shown only for bed type id 5; the side itself comes from the
            // parsed AppBedInfo, not from the cache.
            iView.showSleepSide(bedJson!=null &&(bedJson.has("id") && 5 == bedJson.getInt("id")));
            oldSide = info.getBedSide();
            iView.updateSideImage(oldSide);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新打鼾等级
     *
     * @param event
     */
    private void disposeUpdateAntiLevel(MessageEvent event) {
        try {
            iView.dismissLoading();
            if (event.getCode() == 0) {
                // initAntiInfo refetches the config after the update, so the displayed level comes
                // from the server's reply (event 212) and not only from newLevel.
                oldLevel = newLevel;
                initAntiInfo(oldLevel);
                LogUtil.e("fragment设置打鼾强度成功 为 " + compareAntiLevel(oldLevel));
                // The first successful level change marks the config as done by rewriting
                // snore_level_first in the cached anti_info.
                if (snoreLevelFirst == 0) //第一次配置
                {
                    snoreLevelFirst = 1;
                    String info = (String) SPUtils.get(context, "anti_info", "");
                    JSONObject level = new JSONObject(info);
                    level.put("snore_level_first", snoreLevelFirst);
                    SPUtils.put(context, "anti_info", level);
                }
            } else {
                iView.showToast((String) event.getMessage());
                LogUtil.e("fragment设置失败了");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same hand-off as for the side update: whichever pending reply arrives last posts the
        // permission event.
        if (firstUpdateLevel) {
            firstUpdateLevel = false;
            if (!firstUpdateSide) checkSnorePermission2();
        }
    }

    /**
     * 得到防打鼾的设置
     *
     * @param level
     */
    private void initAntiInfo(int level) {
        iView.showLoading("");
        AliFunction.getAntiSnoreConfByUserId(context, (int) SPUtils.get(context, "userid", -1));
    }


    /**
     * 得到防打鼾
     *
     * @param event
     */
    private void dispoeGetAntiSnoreInfo(MessageEvent event) {
        try {
            iView.dismissLoading();
            if (event.getCode() == 0) {
                JSONObject level = new JSONObject(((String) event.getMessage()));
                SPUtils.put(context, "anti_info", level.toString());
                // Both keys are read with getInt, so a reply missing either throws and the level
                // shown does not change, though anti_info has already been saved.
                snoreLevelFirst = level.getInt("snore_level_first");
                oldLevel = level.getInt("snore_level");
                iView.showAntiLevel(compareAntiLevel(oldLevel));
            } else {
                iView.showToast((String) event.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        isOnResume = false;
    }


    //Level------------
    public int getAntiLevel() {
        return oldLevel;
    }

    public void setAntiLevel2(int level) {
        this.newLevel = level;
        iView.showLoading("");
        // Single level change outside the first-use flow; no first-update flag is set, so no
        // permission event follows the reply.
        AliFunction.modifyAntiSnoreConf(context, (int) SPUtils.get(context, "userid", -1), newLevel);
    }

    private String compareAntiLevel(int level) {
        // Maps level 0 to 3 to off, low, medium and high labels; any other value gives an empty
        // string.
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


    //Side------------
    public int getAntiSide() {
        return oldSide;
    }

    public void setAntiSide2(int side) {
        this.newSide = side;
        iView.showLoading("");
        // Sends the side for the cached login name and device id; the reply arrives as event 239
        // and commits newSide on success.
        AliFunction.selectBedSide(context, (String) SPUtils.get(context, "loginname", ""), (String) SPUtils.get(context, "deviceid", ""), newSide);
    }

    //--------Level and Side---------
    public boolean isFirstChooseLevel() {
        return snoreLevelFirst == 0;
    }

    /**
     * 第一次进入防打鼾 初始化设置防打鼾
     */
    public void firstUseSnore() {
        boolean selectFlag = (boolean) SPUtils.get(context, "select_flag", false);
        int bedTypeId = (Integer) SPUtils.get(context, "bedtypeid", -1);
        // The dialog is shown when the level was never configured, or when a device is selected,
        // its bed type id is 5 and the side is still 0. Otherwise the permission event is posted
        // right away.
        if (snoreLevelFirst == 0 || (selectFlag && 5 == bedTypeId && oldSide == 0)) {
            iView.showFirstUseSnoreDialog(snoreLevelFirst == 0, oldLevel, (selectFlag && 5 == bedTypeId && oldSide == 0), oldSide);
        } else {
            checkSnorePermission();
        }
    }

    private void checkSnorePermission() {
        // Posts a MessageEvent built from 210, 0 and an empty string on the default EventBus, with
        // no once-only guard.
        EventBus.getDefault().post(new MessageEvent(210, 0, ""));
    }

    private void checkSnorePermission2() {
        if (!hadStartCheckPermission) {
            EventBus.getDefault().post(new MessageEvent(210, 0, ""));
            hadStartCheckPermission = true;
        }
    }

    /**
     * Clears the once-only guard, then sends only the updates requested; a side of 0 is not sent,
     * so only the level flag may be set.
     */
    public void updateLevelAndSide(boolean modifySide, int side, boolean modifyLevel, int level) {
        iView.showLoading("");
        hadStartCheckPermission = false;
        if (modifySide && side != 0) {
            this.newSide = side;
            firstUpdateSide = true;
            AliFunction.selectBedSide(context, (String) SPUtils.get(context, "loginname", ""), (String) SPUtils.get(context, "deviceid", ""), newSide);
        }
        if (modifyLevel) {
            this.newLevel = level;
            firstUpdateLevel = true;
            AliFunction.modifyAntiSnoreConf(context, (int) SPUtils.get(context, "userid", -1), newLevel);
        }
    }

    public void requestRadioAndStoragePermission() {

    }
}
