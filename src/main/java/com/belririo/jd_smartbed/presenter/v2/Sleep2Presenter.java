/*
 * Drives the anti-snore sleep screen. It reads saved settings and the bed selection from shared
 * preferences, sends level, bed-side and report requests through AliFunction, and turns the
 * replies that arrive in requestData into view updates. Level and side each keep a confirmed value
 * (old) and a pending value (new): a request stores the pending one, and only a success reply
 * promotes it and persists it. A press-and-hold countdown ends recording through stopMillion,
 * which then decides between too short, no snoring and requesting a report. The countdown is
 * driven by onTouchStopAnti and repeated stopAnti calls that share one press timestamp. A day-long
 * duration report also ends recording. The isRecord flag is mirrored to the isrecord preference,
 * and clearing it makes a repeated stop take the close-only branch.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v2.ISleeping2View;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class Sleep2Presenter {

    /**
     * Set by a large slide during the hold; while true, stopAnti no longer consumes the countdown,
     * until the next ACTION_DOWN clears it.
     */
    volatile boolean isMoved = false;
    volatile boolean isUp = false;
    volatile boolean isPress = false;
    long currentMillionSecond;
    /**
     * Elapsed sleep seconds from the last duration reply, split into hours, minutes and seconds
     * for the view.
     */
    private int sleepDuration = 0;
    /**
     * Finger position at ACTION_DOWN, used as the reference for the slide check in ACTION_MOVE.
     */
    int mLastMotionX;
    int mLastMotionY;
    int index = 0;
    /**
     * Recording start in epoch milliseconds and the start of the report window. It stays zero
     * until the first successful duration reply loads it from the startmillion preference.
     */
    private long startMillion = 0;
    /**
     * Set when a report is requested; it is the end of the report window and is saved into
     * fail_report when the report fails.
     */
    private long endMillion;
    private Context context;
    private ISleeping2View iView;
    /**
     * 是否监测打呼噜
     */
    private boolean isRecord = true;
    /**
     * 是否已生成报告
     */
    private boolean hadSnoreReport = false;
    /**
     * Read once in the constructor, -1 when no user is stored; some requests instead reread userid
     * from preferences at call time.
     */
    private int userId;
    /**
     * 防打呼噜 强度 模式  0 关闭 1 低 2 中 3 高
     */
    private int oldLevel = 0, newLevel = 0;
    /**
     * oldSide is the confirmed bed side shown in the view and newSide the one just requested;
     * disposeSelectBedSide copies newSide over oldSide only on a success reply.
     */
    private int oldSide = 0, newSide = 0;

    private String deviceId;
    Map<String, Integer> rawIdMap;

    /**
     * Reads the user and device ids from preferences up front, so later changes to those
     * preferences are not seen by userId or deviceId.
     */
    public Sleep2Presenter(Context context, ISleeping2View iView) {
        this.context = context;
        this.iView = iView;
        rawIdMap = new HashMap<>();
        userId = (int) SPUtils.get(context, "userid", -1);
        deviceId = (String) SPUtils.get(context, "deviceid", "");
        getSoundIdAndRawID();

    }

	
    private void getSoundIdAndRawID() {
	}

    /**
     * Reloads the confirmed level from the cached anti_info JSON and the side from the cached bed
     * selection. The two parts sit in separate try blocks, so bad level JSON does not stop the
     * side UI from updating.
     */
    public void onResume() {
        LogUtil.e("进入前台");

        try {
            String antiInfo = (String) SPUtils.get(context, "anti_info", "");
            if (!StringUtils.isEmpty(antiInfo)) {
                JSONObject jsonObject = new JSONObject(antiInfo);
                if (jsonObject.has("snore_level")) {
                    oldLevel = jsonObject.getInt("snore_level");
                    // The pending level is reset to the confirmed one, so an earlier unconfirmed
                    // choice does not linger.
                    newLevel = oldLevel;
                    LogUtil.e("old=" + compareAntiLevel(oldLevel));
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            boolean canSetSide = false;

            String selectBedInfo = "{}";
            String selectBedType = "{}";
            boolean isSelect = (boolean) SPUtils.get(context, "select_flag", false);
            if (isSelect) {

                selectBedInfo = (String) SPUtils.get(context, "select_bed_info", "{}");
                selectBedType = (String) SPUtils.get(context, "select_bed_type", "{}");
                JSONObject selectJson = new JSONObject(selectBedInfo);
                JSONObject typeJson = new JSONObject(selectBedType);
                if (typeJson.has("id")) {
                    int type = typeJson.getInt("id");
                    // Only a bed type whose id is 5 offers side selection; a missing id or any
                    // other value hides it.
                    if (5 == type) {
                        canSetSide = true;
                    }
                }
                iView.showSleepSide(canSetSide);

                if (selectJson.has("bed_side")) {
                    // Without bed_side, the previously held oldSide is shown unchanged.
                    oldSide = selectJson.getInt("bed_side");
                }
                iView.updateSideImage(oldSide);
            } else {

                // With no bed selected, the side control is hidden and oldSide is left as it is.
                iView.showSleepSide(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void record(int type) {
        LogUtil.e("+++记录时间");

    }


    /**
     * 告诉用户断开连接，停止记录，生成报告
     */
    public void stopMillion(boolean isNormalOrNot) {

        String notify = "计时等结束,判断生成报告,";
        if (isNormalOrNot) {
            notify = notify + "正常结束";
        } else {
            notify = notify + "ondestroy";

        }
        LogUtil.e(notify);
        try {
            isUp = false;
            isPress = false;
            iView.stopService();
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            //停止监测
            if (isRecord && isNormalOrNot) {


                //时长是否过短
                if (System.currentTimeMillis() - startMillion <= 1080 * 1000 * 10) {
                    changeIsRecord(false);
                    try {

                        LogUtil.e(context.getResources().getString(R.string.record_too_short));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    iView.showTipDialog(context.getResources().getString(R.string.record_too_short));

                    iView.closeSelf();
                    return;
                }

                //打呼噜次数
                int snoreTimes = (int) SPUtils.get(context, "snore_times", 0);
                // With no snoring, the report is still requested but with hasUpload false.
                // hadSnoreReport therefore stays false, disposeGetReport ignores the reply, and no
                // loading dialog is shown.
                if (snoreTimes == 0) {
                    changeIsRecord(false);
                    try {
                        LogUtil.e(context.getResources().getString(R.string.record_no_snore));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    iView.showTipDialog(context.getResources().getString(R.string.record_no_snore));
                    getLastAntiSnoreReport(false);
                    iView.closeSelf();
                    return;
                }


                //标记已停止
                changeIsRecord(false);
                record(1);
                //开启进度弹窗
                //生成报告
                getLastAntiSnoreReport(true);
            } else if (isNormalOrNot) {
                LogUtil.e("重复或异常结束");
                iView.dismissLoading();
                iView.closeSelf();
            } else {
                LogUtil.e("杀进程结束");
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Writes the isrecord preference, the same key that startRecord writes.
     */
    public void changeIsRecord(boolean isRecord) {
        this.isRecord = isRecord;
        //保存 记录时间
        SPUtils.put(context, "isrecord", this.isRecord);
        LogUtil.e("isRecord :" + this.isRecord);
    }


    /**
     * 根据 开始时间和结束时间生成最新的报告
     */
    public void getLastAntiSnoreReport(boolean hasUpload) {
        LogUtil.d("生成报告");

        endMillion = System.currentTimeMillis();
        if (hasUpload) {
            iView.showLoading("");
        }
        hadSnoreReport = hasUpload;

        AliFunction.getLastAntiSnoreReport(context, userId, startMillion, endMillion);
    }


    /**
     * 提交设置
     *
     * @param level
     */
    public void setAntiLevel(int level) {


        iView.dismissPop();
        // Only the pending level changes here. oldLevel, which the level window shows, moves to it
        // when disposeUpdateAntiLevel sees code 0.
        newLevel = level;

        LogUtil.e("设置强度");
        iView.showLoading("");
        AliFunction.modifyAntiSnoreConf(context, (int) SPUtils.get(context, "userid", -1), newLevel);

    }

    /**
     * Same request as setAntiSide2, but it first dismisses the side popup; the reply is handled by
     * disposeSelectBedSide.
     */
    public void setAntiSide(int leftRight) {

        iView.dismissSidePop();
        newSide = leftRight;

        LogUtil.e("设置强度");
        iView.showLoading("");
        AliFunction.selectBedSide(context, (String) SPUtils.get(context, "loginname", ""), (String) SPUtils.get(context, "deviceid", ""), newSide);
    }


    public boolean hasStartRecord() {
        return isRecord;
    }


    /**
     * 打呼噜 倒计时
     *
     * @param event
     */
    private int lastTime = 3;
    private long timeForStopSnoreDown = -1;
    volatile boolean isOnLongPressed = false;
    /**
     * Tracks the hold gesture on the stop button. ACTION_DOWN starts a countdown keyed by its
     * timestamp, a large slide cancels it, and ACTION_UP ends the hold so later stopAnti ticks do
     * nothing.
     */
    public void onTouchStopAnti(MotionEvent event) {

        int x = (int) event.getX(0);
        int y = (int) event.getY(0);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMoved = false;
                isOnLongPressed = true;
                //记住手指按下位置
                mLastMotionX = x;
                mLastMotionY = y;
                // Starts at 4 because stopAnti decrements before displaying, so the button shows
                // 3, 2, 1 and the stop happens on the fourth tick.
                lastTime = 4;
                // This timestamp identifies the press. stopAnti ignores ticks carrying any other
                // value, so ticks left over from an earlier press cannot count down a new one.
                timeForStopSnoreDown = System.currentTimeMillis();

                iView.onTouchStopSnore(timeForStopSnoreDown);


                break;

            //滑动后取消倒计时
            case MotionEvent.ACTION_MOVE:
                if (isMoved)
                    return;
                final int deltaX = mLastMotionX - x;
                final int deltaY = mLastMotionY - y;
                // A slide counts when either offset exceeds the press coordinate itself; for a
                // press at x = 100, the finger must move more than 100 pixels horizontally.
                if (Math.abs(deltaX) > mLastMotionX || Math.abs(deltaY) > mLastMotionY) {
                    try {
                        iView.freshButtonText(context.getResources().getString(R.string.stop_anti), 20);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Once the count has reached zero the stop is already under way, so a move no
                    // longer marks the gesture as cancelled.
                    if (lastTime != 0) {
                        isMoved = true;
                        LogUtil.e("取消倒计时");
                    }
                }
                break;

            //松开后停止倒计时
            case MotionEvent.ACTION_UP:
                isOnLongPressed = false;
                iView.freshButtonText(context.getResources().getString(R.string.stop_anti), 20);

                break;
        }
    }

    /**
     * One countdown tick, which proceeds only while the current press is held, not slid, and
     * currentTimes matches that press's timestamp. Otherwise it returns without scheduling another
     * tick, which ends the chain.
     */
    public void stopAnti(long currentTimes) {


        //需要一直按住，才消耗倒计时；滑动后不再继续
        if (!isMoved && isOnLongPressed && currentTimes == timeForStopSnoreDown) {
            lastTime--;
            iView.freshButtonText(String.valueOf(lastTime), 50);
            if (lastTime <= 0) {

                iView.freshButtonText(context.getResources().getString(R.string.stop_anti), 20);
                iView.startVirator();
                iView.showLoading("");
                record(0);
                stopMillion(true);

            } else {
                // Asks the view for the next tick with the same timestamp, keeping the chain tied
                // to this press.
                iView.touchOneSecondLater(currentTimes);
            }
        }

    }


    /**
     * Routes a network reply by its event type to the handler for that request; any type not
     * listed is ignored.
     */
    public void requestData(MessageEvent event) {
        switch (event.getEventType()) {
            case 212:

                disposeGetAntiSnoreInfo(event);


                break;
            case 213:
                disposeGetReport(event);

                break;
            case 209:
                uploadAntiSnoreRe(event);

                break;
            case 219:
                disposeFreshSleepDuration(event);

                break;
            case 211:
                disposeUpdateAntiLevel(event);

                break;
            case 240:
                disposeNotifyPermission(event);

                break;
            case 239:
                disposeSelectBedSide(event);

                break;

        }

    }

    private void disposeNotifyPermission(MessageEvent event) {
        try {
            LogUtil.e("++" + event.getCode());
            event.getCode();
            iView.startServiceForNotifyBack();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void disposeSelectBedSide(MessageEvent event) {
        try {
            iView.dismissLoading();
            // On success the pending side becomes confirmed and is merged into the cached
            // select_bed_info JSON, so onResume shows it next time. On failure, oldSide and the
            // stored selection stay unchanged.
            if (event.getCode() == 0) {
                oldSide = newSide;
                String selectBedInfo = (String) SPUtils.get(context, "select_bed_info", "{}");
                JSONObject selectJson = new JSONObject(selectBedInfo);
                selectJson.put("bed_side", oldSide);
                SPUtils.put(context, "select_bed_info", selectJson.toString());
                iView.updateSideImage(oldSide);

            } else {

                iView.showToast((String) event.getMessage());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void goNextAlarm() {
    }


    private void initAntiInfo(int type) {


    }


    private void disposeFreshSleepDuration(MessageEvent event) {

        try {

            // Non-zero codes are ignored, leaving the displayed time as it was.
            if (event.getCode() == 0) {
                if (startMillion == 0) {
                    startMillion = (long) SPUtils.get(context, "startmillion", (long) 0);
                }
                sleepDuration = (int) event.getMessage();
                //当前睡眠时长
                if (sleepDuration < 3600 * 24) {

                    iView.setAvgTime((int) (sleepDuration / 3600), (int) ((sleepDuration % 3600) / 60), (int) (sleepDuration % 60));
                } else {
                    iView.showToast("打鼾干预长时间未操作自动结束");
                    iView.freshButtonText(context.getResources().getString(R.string.stop_anti), 20);
                    iView.showLoading("");
                    record(0);
                    stopMillion(true);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    private void disposeGetReport(MessageEvent event) {

        // Replies to a no-snore report request arrive with hadSnoreReport false and are ignored
        // here.
        if (hadSnoreReport) {
            iView.dismissLoading();
            try {

                if (event.getCode() == 0) {
                    iView.goReport();
                } else {

                    // On failure, the session's count and time window are appended as a JSON
                    // string to the fail_report array in preferences. If the stored array cannot
                    // be parsed, it is replaced by a new one holding only this entry.
                    JSONObject saveJson = new JSONObject();
                    try {
                        saveJson.put("antiTimes", (int) SPUtils.get(context, "antisnore_times", 0));
                        saveJson.put("startMillion", startMillion);
                        saveJson.put("endMillion", endMillion);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray failReport = new JSONArray();
                    try {
                        failReport = new JSONArray((String) SPUtils.get(context, "fail_report", "[]"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    failReport.put(saveJson.toString());
                    SPUtils.put(context, "fail_report", failReport.toString());
                    iView.showToast((String) event.getMessage());

                    iView.closeSelf();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void disposeGetAntiSnoreInfo(MessageEvent event) {
        if (event.getCode() == 0) {
            try {

                if (event.getCode() == 0) {

                    // The whole reply is cached as anti_info, which onResume reads back for the
                    // level. A reply without snore_level throws after the cache is written, and
                    // oldLevel keeps its value.
                    JSONObject jsonObject = new JSONObject((String) event.getMessage());
                    SPUtils.put(context, "anti_info", jsonObject.toString());

                    oldLevel = jsonObject.getInt("snore_level");

                } else {
                    iView.showToast((String) event.getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 设置防打呼噜强度返回结果
     *
     * @param event
     */
    private void disposeUpdateAntiLevel(MessageEvent event) {
        try {

            iView.dismissLoading();

            if (event.getCode() == 0) {
                // The pending level becomes confirmed, and the config is fetched again so that
                // disposeGetAntiSnoreInfo refreshes the cached anti_info.
                oldLevel = newLevel;
                AliFunction.getAntiSnoreConfByUserId(context, userId);
                LogUtil.e("设置打鼾强度成功 为 " + compareAntiLevel(oldLevel));
            } else {

                iView.showToast((String) event.getMessage());
                LogUtil.e("设置失败了");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void uploadAntiSnoreRe(MessageEvent event) {

        if (event.getCode() != 0) {
            iView.showToast((String) event.getMessage());

        } else {
            LogUtil.e("结束了");
        }

    }

    /**
     * 进入记录态
     *
     * @param lastedRecord 是否为重新回来进入记录态
     */
    public void startRecord(boolean lastedRecord) {
        // Resets per-session state: the report flag and the displayed duration. isRecord takes the
        // argument and is persisted to the same key that changeIsRecord uses.
        isPress = true;
        isRecord = lastedRecord;
        //保存 记录时间
        SPUtils.put(context, "isrecord", isRecord);
        hadSnoreReport = false;
        LogUtil.e("on start isRecord :" + isRecord);
        sleepDuration = 0;

    }

    public void requestAntiInfo() {
        AliFunction.getAntiSnoreConfByUserId(context, (int) SPUtils.get(context, "userid", -1));
    }


    /**
     * Side request without closing a popup; the reply is handled by disposeSelectBedSide.
     */
    public void setAntiSide2(int side) {
        newSide = side;
        iView.showLoading("");
        AliFunction.selectBedSide(context, (String) SPUtils.get(context, "loginname", ""), (String) SPUtils.get(context, "deviceid", ""), newSide);

    }

    public int getAntiLevel() {
        return oldLevel;
    }

    /**
     * Level request without closing a popup; the reply is handled by disposeUpdateAntiLevel.
     */
    public void setAntiLevel2(int level) {

        newLevel = level;
        iView.showLoading("");
        AliFunction.modifyAntiSnoreConf(context, (int) SPUtils.get(context, "userid", -1), newLevel);
    }

    public void showChooseLevel() {

        // The window starts from the confirmed level, not from any pending one.
        iView.showLevelWindow(oldLevel);
    }

    public void showChooseSide() {

        iView.showSideWindow(oldSide);
    }

    /**
     * Maps 0 to 3 to the off, low, medium and high labels used in logs; any other value gives an
     * empty string.
     */
    private String compareAntiLevel(int level) {
        String ret = "";
        switch (level) {
            case 0:
                ret = "关闭";

                break;
            case 1:
                ret = "低";

                break;
            case 2:
                ret = "中";

                break;
            case 3:
                ret = "高";

                break;
        }
        return ret;
    }

    public int getAntiSide() {
        return oldSide;
    }
}
