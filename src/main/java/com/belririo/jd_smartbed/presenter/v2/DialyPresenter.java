/*
 * Drives a daily wake/sleep clock-in screen. onResume shifts the current time back by
 * CommonUtils.duringZoneNum hours, decides whether that moment is a wake or a sleep slot, and asks
 * the server for that slot's clock-in record; it also fetches share and tip texts at most once per
 * local day. Server replies arrive as MessageEvent objects given to requestData, which routes them
 * by event type to handlers that update the view and cache texts in SPUtils. setClock writes the
 * shifted timestamp into day, which disposeClockIn parses later, and TYPE, set in onResume,
 * chooses the slot for setClock, startShare and the share text. Both clock-in handlers post a
 * type-195 event, the type requestData routes to disposeSetShareTip.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.PermissionsUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.DialyView;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.xutils.common.util.LogUtil;

public class DialyPresenter {
    private Context context;
    private DialyView iView;
    /**
     * WAKE and SLEEP are the only values TYPE takes; TYPE starts as WAKE and is reassigned on each
     * onResume.
     */
    private int WAKE = 0;
    private int SLEEP = 1;
    private int TYPE = WAKE;
    /**
     * Shifted "yyyy-MM-dd HH:mm:ss" timestamp written by setClock and parsed by disposeClockIn, so
     * a successful clock-in reply assumes setClock ran first.
     */
    String day = "";
    /**
     * "HH:mm" text from the last type-195 event; showShareDialog reuses it and it stays empty
     * until such an event arrives.
     */
    String timeForPunch = "";

    public DialyPresenter(Context context, DialyView iView) {
        this.context = context;
        this.iView = iView;
    }

    public void setContext(Context context) {
        try {
            this.context = context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        getTip();
        DateTime dateTime = new DateTime();

        int hour = dateTime.getHourOfDay();
        int minute = dateTime.getMinuteOfHour();
        int second = dateTime.getSecondOfMinute();

        // The offset is applied in whole hours, both here and when the server times are shown.
        int timezoneOffset = CommonUtils.duringZoneNum();

        int truehour = CommonUtils.getTrueHour(hour - timezoneOffset);
        // Shifting can move the date back, e.g. at local 05:00 with an offset of 8 the shifted
        // time is 21:00 on the previous day, and that earlier date is queried.
        String date = dateTime.plusHours(-timezoneOffset).toString("yyyy-MM-dd");

        // The slot is computed from the shifted hour, so the same local hour can fall into
        // different slots depending on the offset.
        TYPE = getWakeOrSleep(truehour, minute, second);
        getCardStatus(date, TYPE);
    }

    /**
     * The four text requests run only when the stored "clock_share_date" differs from today's
     * unshifted local date; disposeGetClockMsg stamps that key on success, so later resumes on the
     * same day skip the requests.
     */
    private void getTip() {
        String last_clock_share_date = (String) SPUtils.get(context, "clock_share_date", "");
        String current_clock_share_date = DateTime.now().toString("yyyy-MM-dd");
        if (!CommonUtils.isEquals(last_clock_share_date, current_clock_share_date)) {
            AliFunction.getWakeShare(context, 3, -1);
            AliFunction.getSleepShare(context, 4, -1);
            AliFunction.getWakeTip(context, 1, -1);
            AliFunction.getSleepTip(context, 2, -1);
        }
    }

    /**
     * The loading indicator shown here is dismissed when the type-171 reply reaches requestData.
     */
    private void getCardStatus(String date, int status) {
        iView.setDayOrNight((status == WAKE) ? true : false);
        iView.showLoading();
        String loginname = (String) SPUtils.get(context, "loginname", "");
        AliFunction.getClockIn(context, loginname, status, date);
    }

    /**
     * Event types 176, 178, 177 and 179 map to text kinds 3, 1, 4 and 2 for disposeGetClockMsg;
     * unknown types are ignored and all exceptions from the handlers are swallowed here.
     */
    public void requestData(MessageEvent event) {
        try {
            int eventType = event.getEventType();
            switch (eventType) {
                case 173:
                    disposeShare(event);
                    break;
                case 176:
                    disposeGetClockMsg(event, 3);
                    break;
                case 178:
                    disposeGetClockMsg(event, 1);
                    break;
                case 177:
                    disposeGetClockMsg(event, 4);
                    break;
                case 179:
                    disposeGetClockMsg(event, 2);
                    break;
                case 172:
                    disposeClockIn(event);
                    break;
                case 171:
                    // Loading is dismissed before handling, so it clears whether the status reply
                    // succeeded or not.
                    iView.dismissLoading();
                    disposeGetClockIn(event);
                    break;
                case 195:
                    disposeSetShareTip(event);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入设置分享语 界面
     */
    private void disposeSetShareTip(MessageEvent event) {
        try {
            // Code 0 comes from disposeGetClockIn (a record already existed) and only stores the
            // time; any other code, such as the 1 posted by disposeClockIn, also opens the share
            // dialog.
            if (event.getCode() == 0) {
                timeForPunch = (String) event.getMessage();
            } else {
                timeForPunch = (String) event.getMessage();
                // The message must be "HH:mm", e.g. "07:45" gives hour 7 and minute 45; a
                // malformed value throws and is caught below, so no dialog opens.
                String[] stringTime = timeForPunch.split(":");
                int hour = Integer.parseInt(stringTime[0]);
                int minute = Integer.parseInt(stringTime[1]);
                int second = 0;//秒数设定为0

                boolean isWakeUp = CommonUtils.getWakeOrSleep(hour, minute, second);

                // A cached text wins; the string resource is only the fallback when none has been
                // cached yet.
                String wake_share_msg = (String) SPUtils.get(context, "wake_share_msg", context.getResources().getString(R.string.default_wake_share));
                String sleep_share_msg = (String) SPUtils.get(context, "sleep_share_msg", context.getResources().getString(R.string.default_sleep_share));
                String shareMsg = isWakeUp ? wake_share_msg : sleep_share_msg;

                iView.showShareDialogV2(isWakeUp, timeForPunch, shareMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Storage permissions checked by disposeShare before sharing on Android 6.0 and later.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 分享的请求
     */
    private void disposeShare(MessageEvent event) {
        // The event code is the TYPE posted by startShare, so 0 (WAKE) selects the wake keys and
        // any other value the sleep keys.
        String undefined_text = context.getResources().getString(event.getCode() == 0 ? R.string.default_wake_share : R.string.default_sleep_share);
        String shareMsg = (String) SPUtils.get(context, event.getCode() == 0 ? "wake_share_msg" : "sleep_share_msg", undefined_text);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Casting requires context to be an Activity; otherwise the ClassCastException is
                // caught below and nothing is shared.
                int result = PermissionsUtils.findDeniedPermissions((Activity) context, permissions).size();
                // Any denied permission requests both with request code 97 instead of sharing;
                // iView.share runs only when none is denied or on older versions.
                if (result > 0) {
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

    /**
     * 获取分享文字
     */
    private void disposeGetClockMsg(MessageEvent event, int eventType) {
        try {
            if (event.getCode() == 0) {
                // The message is a JSON array of which only the last element's "content" is kept;
                // an empty array throws on index -1, skipping the date stamp so the next resume
                // retries.
                JSONArray array = JSONArray.parseArray((String) event.getMessage());
                JSONObject jsonObject = array.getJSONObject(array.size() - 1);
                //只要最后一个
                switch (eventType) {
                    case 3:
                        SPUtils.put(context, "wake_share_msg", jsonObject.getString("content"));
                        break;
                    case 1:
                        SPUtils.put(context, "wake_tip_msg", jsonObject.getString("content"));
                        break;
                    case 4:
                        SPUtils.put(context, "sleep_share_msg", jsonObject.getString("content"));
                        break;
                    case 2:
                        SPUtils.put(context, "sleep_tip_msg", jsonObject.getString("content"));
                        break;
                }
                // The date is stamped after any one of the four kinds succeeds, so one success
                // stops getTip from requesting all four again that day.
                String current_clock_share_date = DateTime.now().toString("yyyy-MM-dd");
                SPUtils.put(context, "clock_share_date", current_clock_share_date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打卡结果
     */
    private void disposeClockIn(MessageEvent event) {
        if (event.getCode() == 0) {
            DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            // day was set by setClock with the zone shift applied, and the offset is added back
            // before the time is shown.
            DateTime dateTime = DateTime.parse(day, dateTimeFormatter).plusHours(CommonUtils.duringZoneNum());
            iView.showClockInStatus(true, dateTime.toString("HH:mm"));
            String wake_share_msg = (String) SPUtils.get(context, "wake_share_msg", context.getResources().getString(R.string.default_wake_share));
            String sleep_share_msg = (String) SPUtils.get(context, "sleep_share_msg", context.getResources().getString(R.string.default_sleep_share));
            String shareMsg = (TYPE == WAKE) ? wake_share_msg : sleep_share_msg;
            try {
                // Formatting failures are caught, leaving the view's share text unchanged while
                // the status and event still go out.
                shareMsg = CommonUtils.getAutoBreakLine2(10, "\n", shareMsg);
                iView.setShareMsg(shareMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Code 1 tells disposeSetShareTip this is a fresh clock-in, so it opens the share
            // dialog with the shown time.
            EventBus.getDefault().post(new MessageEvent(195, 1, dateTime.toString("HH:mm")));

        } else {
            // On failure the server message is shown and onResume reloads the slot and its status.
            iView.showToastCenter((String) event.getMessage());
            onResume();
        }

    }

    /**
     * 得到打卡状态
     */
    private void disposeGetClockIn(MessageEvent event) {
        if (event.getCode() == 0) {
            // Code 0 means a record exists; its "clock_time" is in the shifted zone, e.g.
            // "23:30:00" with an offset of 8 shows "07:30".
            JSONObject jsonObject = JSONObject.parseObject((String) event.getMessage());
            LogUtil.e("+" + jsonObject.toString());
            String clock_time = jsonObject.getString("clock_time");
            DateTimeFormatter df = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            DateTime dateTime = DateTime.parse(clock_time, df).plusHours(CommonUtils.duringZoneNum());
            iView.showClockInStatus(true, dateTime.toString("HH:mm"));
            String wake_share_msg = (String) SPUtils.get(context, "wake_share_msg", context.getResources().getString(R.string.default_wake_share));
            String sleep_share_msg = (String) SPUtils.get(context, "sleep_share_msg", context.getResources().getString(R.string.default_sleep_share));
            String shareMsg = TYPE == WAKE ? wake_share_msg : sleep_share_msg;
            try {
                shareMsg = CommonUtils.getAutoBreakLine2(10, "\n", shareMsg);
                iView.setShareMsg(shareMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Code 0 makes disposeSetShareTip only remember the time without opening the share
            // dialog.
            EventBus.getDefault().post(new MessageEvent(195, 0, dateTime.toString("HH:mm")));

        } else {
            // -1 means no record for this slot and shows the not-clocked-in state; any other
            // failure code shows the server message.
            if (-1 == event.getCode()) {
                //未打卡
                iView.showClockInStatus(false, "");
            } else {
                iView.showToastCenter((String) event.getMessage());
            }
        }
    }

    /**
     * 返回的是：WAKE,SLEEP
     */
    private int getWakeOrSleep(int hour, int minute, int second) {
        // From 03:00:00 through 11:59:59, plus exactly 12:00:00, is WAKE; 12:00:01 and 02:59:59
        // are SLEEP.
        if ((hour >= 3 && hour < 12) || (hour == 12 && minute == 0 && second == 0)) {
            return WAKE;
        }
        return SLEEP;
    }

    /**
     * 打卡，时间按时区偏移换算后提交
     */
    public void setClock() {
        DateTime dateTime = new DateTime();

        // Same hour shift as onResume, so the submitted time matches the slot queried there; it is
        // submitted under the TYPE set by the last onResume.
        int timezoneOffset = CommonUtils.duringZoneNum();
        day = dateTime.plusHours(-timezoneOffset).toString("yyyy-MM-dd HH:mm:ss");
        String loginname = (String) SPUtils.get(context, "loginname", "");
        AliFunction.clockIn(context, loginname, TYPE, day);
    }

    /**
     * 发起分享
     */
    public void startShare() {
        // TYPE travels as the event code, which disposeShare reads to choose the wake or sleep
        // text.
        EventBus.getDefault().post(new MessageEvent(173, TYPE, ""));
    }

    public void showShareDialog() {
        // Unlike onResume, this uses the unshifted local time to pick the text, and it shows the
        // time from the last type-195 event.
        DateTime dateTime = new DateTime();
        int hour = dateTime.getHourOfDay();
        int minute = dateTime.getMinuteOfHour();
        int second = dateTime.getSecondOfMinute();
        boolean isWakeUp = CommonUtils.getWakeOrSleep(hour, minute, second);
        String wake_share_msg = (String) SPUtils.get(context, "wake_share_msg", context.getResources().getString(R.string.default_wake_share));
        String sleep_share_msg = (String) SPUtils.get(context, "sleep_share_msg", context.getResources().getString(R.string.default_sleep_share));
        String shareMsg = isWakeUp ? wake_share_msg : sleep_share_msg;
        iView.showShareDialogV2(isWakeUp, timeForPunch, shareMsg);
    }
}
