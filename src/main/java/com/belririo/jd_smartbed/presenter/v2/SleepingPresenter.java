/*
 * Drives an anti-snore sleep session screen. It times the session, runs a press-and-hold stop
 * button, and turns a finished session into a snore report request. Outgoing calls go through
 * AliFunction, and replies come back through requestData, which routes them by event type. Session
 * state and settings are mirrored into SPUtils preferences. startRecord must run before
 * stopMillion, because both the report window and the three-hour validity check use startMillion.
 * The snore level is kept as a confirmed oldLevel and a pending newLevel, and newLevel is promoted
 * only when the update reply succeeds.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v2.ISleepingView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class SleepingPresenter {
    private Context context;
    private int userId;
    private String deviceId;
    private ISleepingView iView;
    /**
     * Elapsed session seconds. freshDuration adds one per call, and startRecord resets it to zero.
     */
    private int sleepDuration = 0;
    long currentMillionSecond;
    /**
     * 录音开始时间戳
     */
    private long startMillion;
    /**
     * Set when the report is requested. Together with startMillion it forms the report window, and
     * it is also saved into a failed report entry.
     */
    private long endMillion;
    int index = 0;
    /**
     * Whether the session still counts towards a report. startRecord and changeIsRecord mirror it
     * to the "isrecord" preference.
     */
    private boolean isRecord = true;
    /**
     * Set by getLastAntiSnoreReport. disposeGetReport ignores report replies unless it is true.
     */
    private boolean hadSnoreReport = false;
    /**
     * Confirmed level, shown by showChooseLevel. newLevel holds the value sent by setAntiLevel
     * until the server accepts it.
     */
    private int oldLevel = 0;
    private int newLevel = 0;
    volatile boolean isPress;

    volatile boolean isUp;
    /**
     * 是否滑动了手指
     */
    volatile boolean isMoved;
    /**
     * 长按监控
     */
    volatile boolean isOnLongPressed = false;
    /**
     * 长按停止的倒计时秒数
     */
    private int lastTime = 3;
    /**
     * 按下手指时间,使超时很久的延时任务流程中断
     */
    private long timeForStopSnoreDown = -1;
    /**
     * 元素Id,音效ID
     */
    Map<String, Integer> rawIdMap;

    /**
     * userId and deviceId are read from preferences only here. setAntiLevel and requestAntiInfo
     * read "userid" again instead of using this field.
     */
    public SleepingPresenter(Context context, ISleepingView iView) {
        this.context = context;
        this.iView = iView;
        rawIdMap = new HashMap<>();
        userId = (int) SPUtils.get(context, "userid", -1);
        deviceId = (String) SPUtils.get(context, "deviceid", "");
        getSoundIdAndRawID();
    }

    public void onResume() {
        LogUtil.e("进入前台");
        // Restores both levels from the cached "anti_info" JSON written by
        // disposeGetAntiSnoreInfo. An empty cache or a missing "snore_level" key leaves them
        // unchanged, and malformed JSON is only logged.
        try {
            String antiInfo = (String) SPUtils.get(context, "anti_info", "");
            if (!StringUtils.isEmpty(antiInfo)) {
                JSONObject object = new JSONObject(antiInfo);
                if (object.has("snore_level")) {
                    oldLevel = object.getInt("snore_level");
                    newLevel = oldLevel;
                    LogUtil.e("old=" + compareAntiLevel(oldLevel));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录时间
     */
    public void record(int flag) {
        LogUtil.e("+++记录时间");
    }

    private void goNextAlarm() {
    }

    /**
     * 请求网络数据
     */
    public void requestData(MessageEvent messageEvent) {
        // Event types not listed here are ignored.
        switch (messageEvent.getEventType()) {
            case 213:
                //获取打鼾情况
                disposeGetReport(messageEvent);
                break;
            case 212:
                //获取打鼾强度
                disposeGetAntiSnoreInfo(messageEvent);
                break;
            case 211:
                //更新打鼾强度
                disposeUpdateAntiLevel(messageEvent);
                break;
            case 209:
                //停止上传打鼾
                uploadAntiSnoreRe(messageEvent);
                break;
        }
    }

    /**
     * 获取打鼾情况 入库
     */
    private void disposeGetReport(MessageEvent messageEvent) {
        // A report reply is acted on only if it was requested with hadSnoreReport true. The
        // no-snore request from stopMillion passes false, so its reply is dropped here.
        if (hadSnoreReport) {
            iView.dismissLoading();
            try {
                if (messageEvent.getCode() == 0) {
                    iView.goReport();
                } else {
                    //把数据保存至本地
                    JSONObject object = new JSONObject();
                    try {
                        object.put("antiTimes", (int) SPUtils.get(context, "antisnore_times", 0));
                        object.put("startMillion", startMillion);
                        object.put("endMillion", endMillion);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray jsonArray = new JSONArray();
                    try {
                        jsonArray = new JSONArray((String) SPUtils.get(context, "fail_report", "[]"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(object.toString());
                    SPUtils.put(context, "fail_report", jsonArray.toString());
                    iView.showToast((String) messageEvent.getMessage());
                    iView.closeSelf();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取打鼾信息并入库
     */
    private void disposeGetAntiSnoreInfo(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 0) {
            try {
                if (messageEvent.getCode() == 0) {
                    // The raw config is cached before the level is read. A reply without
                    // "snore_level" still updates the cache, and the resulting exception is only
                    // logged.
                    JSONObject object = new JSONObject((String) messageEvent.getMessage());
                    SPUtils.put(context, "anti_info", object.toString());
                    oldLevel = object.getInt("snore_level");
                } else {
                    iView.showToast((String) messageEvent.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新打鼾强度并做相应的处理
     */
    private void disposeUpdateAntiLevel(MessageEvent messageEvent) {
        try {
            iView.dismissLoading();
            if (messageEvent.getCode() == 0) {
                // On success the pending level becomes the confirmed one and the config is fetched
                // again.
                oldLevel = newLevel;
                AliFunction.getAntiSnoreConfByUserId(context, userId);
                LogUtil.e("设置打鼾强度成功 为 " + compareAntiLevel(oldLevel));
            } else {
                iView.showToast((String) messageEvent.getMessage());
                LogUtil.e("设置失败了");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传报告
     */
    private void uploadAntiSnoreRe(MessageEvent messageEvent) {
        if (messageEvent.getCode() != 0) {
            iView.showToast((String) messageEvent.getMessage());
        } else {
            LogUtil.e("结束了");
        }
    }

    /**
     * 开始记录
     *
     * @param isRecord 是否记录
     */
    public void startRecord(boolean isRecord) {
        // Resets session state. The start time is also saved as "startmillion", both snore folders
        // under the app's external files directory are deleted, and "snore_times" is zeroed. If
        // getExternalFilesDir returns null, the resulting exception is only logged.
        isPress = true;
        startMillion = System.currentTimeMillis();
        SPUtils.put(context, "startmillion", startMillion);
        this.isRecord = isRecord;
        SPUtils.put(context, "isrecord", isRecord);
        hadSnoreReport = false;
        try {
            CommonUtils.deleteFile(new File(context.getExternalFilesDir(null).getAbsolutePath() + "/snorefolder"));
            CommonUtils.deleteFile(new File(context.getExternalFilesDir(null).getAbsolutePath() + "/snorefolderTwo"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("on start isRecord :" + isRecord);
        sleepDuration = 0;
        SPUtils.put(context, "snore_times", 0);
    }

    public void stopMillion(boolean hadSnoreReport) {
        // hadSnoreReport true means a normal finish, while false means teardown, where only the
        // service is stopped and a line is logged.
        LogUtil.e("计时等结束,判断生成报告," + (hadSnoreReport ? "正常结束" : "ondestroy"));
        try {
            isUp = false;
            isPress = false;
            iView.stopService();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Only a recording session that ended normally can lead to a report. A normal finish
            // with isRecord false just closes the screen.
            if (isRecord && hadSnoreReport) {
                //少于三个小时提示为无效数据
                if (3 * 60 * 60 * 1000L >= System.currentTimeMillis() - startMillion) {
                    changeIsRecord(false);
                    try {
                        LogUtil.e(context.getResources().getString(R.string.record_too_short));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    iView.showTipDialog(context.getResources().getString(R.string.record_too_short));
                    iView.closeSelf();
                    return;
                } else {
                    // With zero recorded snores, the report is still requested but with
                    // hadSnoreReport false. disposeGetReport therefore ignores its reply, and the
                    // screen closes immediately.
                    int times = (int) SPUtils.get(context, "snore_times", 0);
                    if (times == 0) {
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
                }
                // Reached only for sessions longer than three hours with at least one snore.
                // isRecord is cleared first, so a repeated stop falls into the "repeated or
                // abnormal end" branch.
                changeIsRecord(false);
                record(1);
                getLastAntiSnoreReport(true);
            } else {
                if (hadSnoreReport) {
                    LogUtil.e("重复或异常结束");
                    iView.dismissLoading();
                    iView.closeSelf();
                } else {
                    LogUtil.e("杀进程结束");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 是否可以上传
     */
    public void changeIsRecord(boolean record) {
        isRecord = record;
        SPUtils.put(context, "isrecord", isRecord);
        LogUtil.e("isRecord :" + isRecord);

    }


    /**
     * 生成打鼾报告
     *
     * @param hadSnoreReport 是否有打鼾报告
     */
    public void getLastAntiSnoreReport(boolean hadSnoreReport) {
        LogUtil.d("生成报告");
        // The loading indicator is shown only for a real report, because only that reply reaches
        // the dismissLoading call in disposeGetReport.
        endMillion = System.currentTimeMillis();
        if (hadSnoreReport) {
            iView.showLoading("");
        }
        this.hadSnoreReport = hadSnoreReport;
        AliFunction.getLastAntiSnoreReport(context, userId, startMillion,
                endMillion);
    }

    public void setAntiLevel(int newLevel) {
        iView.dismissPop();
        this.newLevel = newLevel;
        LogUtil.e("设置强度");
        iView.showLoading("");
        // The user id is read fresh from preferences. newLevel stays pending until
        // disposeUpdateAntiLevel sees a successful reply.
        AliFunction.modifyAntiSnoreConf(context, (int) SPUtils.get(context, "userid", -1), this.newLevel);
    }

    public void showChooseLevel() {
        iView.showLevelWindow(oldLevel);
    }

    private String compareAntiLevel(int level) {
        // Maps levels 0 to 3 to the labels off, low, medium and high, which are used only in logs.
        // Any other value gives "".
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

    private void getSoundIdAndRawID() {
    }

    public boolean hasStartRecord() {
        return isRecord;
    }

    /**
     * 时间+1
     */
    public void freshDuration() {
        // Splits the second count into hours, minutes and seconds, so 3725 shows as 1, 2, 5. At
        // 86,400 seconds (24 hours) the session ends itself as a normal finish instead of counting
        // further.
        if (sleepDuration < 24 * 60 * 60) {
            sleepDuration++;
            iView.setAvgTime(sleepDuration / 3600, sleepDuration % 3600 / 60, sleepDuration % 60);
        } else {
            iView.showToast("自动结束");
            iView.freshButtonText(context.getResources().getString(R.string.stop_anti));
            iView.showLoading("");
            record(0);
            stopMillion(true);
        }
    }

    /**
     * Finger position at ACTION_DOWN, compared against later move positions.
     */
    int mLastMotionX;
    int mLastMotionY;

    /**
     * 长按停止按钮的触摸处理
     */
    public void onTouchStopAnti(MotionEvent event) {
        int x = (int) event.getX(0);
        int y = (int) event.getY(0);
        switch (event.getAction()) {
            // A press records its time as a token and passes it to the view. stopAnti acts only on
            // a matching token, so ticks left over from an earlier press are ignored.
            case MotionEvent.ACTION_DOWN:
                isMoved = false;
                isOnLongPressed = true;
                mLastMotionX = x;
                mLastMotionY = y;
                // Set to 4 because stopAnti decrements before displaying, so the first tick shows
                // 3 and the fourth tick reaches 0.
                lastTime = 4;
                timeForStopSnoreDown = System.currentTimeMillis();
                iView.onTouchStopSnore(timeForStopSnoreDown);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has moved far enough, the label is restored. Unless the
                // countdown has already reached zero, isMoved then blocks further stopAnti ticks
                // for this press.
                if (!isMoved && (Math.abs(mLastMotionX - x) > mLastMotionX
                        || Math.abs(mLastMotionY - y) > mLastMotionY)) {
                    try {
                        iView.freshButtonText(context.getResources().getString(R.string.stop_anti));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (lastTime != 0) {
                        isMoved = true;
                        LogUtil.e("取消倒计时");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger clears isOnLongPressed, so any pending stopAnti tick returns
                // without acting.
                isOnLongPressed = false;
                iView.freshButtonText(context.getResources().getString(R.string.stop_anti));
                break;
            default:
                break;
        }
    }

    private void initAntiInfo(int info) {
    }

    /**
     * 关闭
     */
    public void stopAnti(long mm) {
        // Runs one countdown tick per call: 4 goes to 3, 2, 1 and then 0, at which point the
        // session stops as a normal finish. Before 0, the same token is handed back through
        // touchOneSecondLater for the next tick.
        if (isMoved)
            return;
        if (!isOnLongPressed) {
            return;
        }

        // A tick whose timestamp differs from the latest press belongs to an earlier hold and
        // stops here.
        if (mm != timeForStopSnoreDown)
            return;
        lastTime--;
        iView.freshButtonText(String.valueOf(lastTime));
        if (lastTime <= 0) {
            iView.freshButtonText(context.getResources().getString(R.string.stop_anti));
            iView.startVirator();
            iView.showLoading("");
            record(0);
            stopMillion(true);
            return;
        } else {
            iView.touchOneSecondLater(mm);
        }


    }

    public void requestAntiInfo() {
        // Reads the user id fresh from preferences rather than using userId.
        AliFunction.getAntiSnoreConfByUserId(context, (int) SPUtils.get(context, "userid", -1));
    }

}
