/*
 * Drives an alarm add/edit screen that tracks a repeat mode and a ring mode as well as time and
 * days. Selected days live in cycleList. judgeCycle sorts them into a repeat mode from 0 to 4
 * (single, every day, Monday–Friday, Monday–Saturday, custom) and pushes that mode's label to the
 * view. The view's dialogs send choices back through the setAlarmCycle overloads and setAlarmMode.
 * onResume loads the Intent's alarm in edit mode. addTask2 builds a cron string from cycleList and
 * sends it with alarmMode through AliFunction, and requestData routes the server replies to
 * handlers that show a toast and close the screen.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.AlarmDetailView_5;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmDetailPresenter_5 {
    private Context context;
    private AlarmDetailView_5 iView;

    public AlarmDetailPresenter_5(Context context, AlarmDetailView_5 iView) {
        this.context = context;
        this.iView = iView;
        for (int i = 0; i < cycleList.length; i++) {
            cycleList[i] = false;
        }
    }

    private boolean isEdit = false;
    private boolean isOncreate = false;
    private JSONObject editAlarm;

    public void onResume(Intent data) {
        try {
            isEdit = data.getBooleanExtra("isEdit", false);
            iView.setDeleteVisi(isEdit);
            if (isEdit) {
                // Each resume in edit mode parses the Intent's alarm again and reapplies its time,
                // repeat days and ring mode.
                editAlarm = new JSONObject(data.getStringExtra("alarm"));
                int hour = editAlarm.getInt("hour");
                int minute = editAlarm.getInt("minute");
                iView.setTime(hour, minute);

                onResume2(data);
            } else {
                DateTime dateTimeNow = DateTime.now();
                setTime(dateTimeNow.getHourOfDay(), dateTimeNow.getMinuteOfHour());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * alarmCycle is the repeat mode (0–4) that is labelled in the view and handed to the cycle
     * dialog. alarmMode is the ring mode, read from "effect" or set by setAlarmMode, and addTask2
     * sends it.
     */
    private int alarmCycle = 0;
    private int alarmMode = 0;

    // index 0 = Sunday ... index 6 = Saturday
    private boolean[] cycleList = new boolean[7];

    private int type = 0;

    private void onResume2(Intent data) {
        if (isOncreate) {
            isOncreate = false;
            return;
        }
        try {
            // Any type other than 1 goes to setAlarmCycle(0), which sets the single label without
            // touching cycleList.
            int tmptype = editAlarm.getInt("type") == 1 ? 1 : 0;
            String tmpdow = editAlarm.getString("day_of_week");

            if (tmptype != 0) {//重复闹钟
                String arr[] = tmpdow.split(",");
                for (int i = 0; i < arr.length; i++) {
                    iView.selectDay(Integer.parseInt(arr[i]));

                    // A value v sets cycleList[v - 1], so "1,7" marks indices 0 and 6 (Sunday and
                    // Saturday). judgeCycle then yields custom mode 4, labelled with those two
                    // days.
                    if (7 >= Integer.parseInt(arr[i]) && Integer.parseInt(arr[i]) >= 0) {
                        cycleList[Integer.parseInt(arr[i]) - 1] = true;
                    }
                }
                judgeCycle();
            } else { //非重复闹钟
                setAlarmCycle(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // Reading "effect" in its own try keeps the days already loaded when it is missing.
            // alarmMode then keeps its previous value (0 on the first load), and the mode text is
            // not updated.
            alarmMode = editAlarm.getInt("effect");
            iView.setAlarmModeText(compareMode(alarmMode));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void judgeCycle() {
        // Indices 1 to 5 are Monday to Friday. With all five set, both weekend days give 1,
        // Saturday alone gives 3, Sunday alone gives custom 4, and neither gives 2. Any gap in
        // Monday to Friday, for example Monday and Wednesday only, gives 4.
        if (cycleList[1] && cycleList[2] && cycleList[3] && cycleList[4] && cycleList[5]) {
            if (cycleList[0] && cycleList[6]) {
                setAlarmCycle(1);
            } else if (cycleList[6]) {
                setAlarmCycle(3);
            } else if (cycleList[0]) {
                setAlarmCycle(4);
            } else {
                setAlarmCycle(2);
            }
        } else {
            setAlarmCycle(4);
        }
    }

    public void requestData(MessageEvent event) {
        try {
            if (20002 == event.getCode()) {
                iView.showTokenError();
                return;
            }
            switch (event.getEventType()) {
                case 131:
                    disposeAddAlarm2(event);
                    break;
                case 133:
                    disposeDeleteAlarm(event);
                    break;
                case 142:
                    disposeUpdateAlarm2(event);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeDeleteAlarm(MessageEvent event) {
        try {
            if (event.getCode() == 0) {
                iView.showSuccessToast("删除成功");
                iView.finishActivity();
            } else {
                //删除失败
                iView.showErrorToast(((String) event.getMessage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            iView.clearLoadStatus();

        }
    }

    private void disposeUpdateAlarm2(MessageEvent event) {
        try {
            if (event.getCode() == 0) {
                iView.showSuccessToast("更新闹钟成功");
                iView.finishActivity();
            } else {
                iView.showErrorToast(((String) event.getMessage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeAddAlarm2(MessageEvent event) {
        try {
            if (event.getCode() == 0) {
                iView.showSuccessToast("添加闹钟成功");
                iView.finishActivity();
            } else {
                iView.showErrorToast(((String) event.getMessage()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String selectWeekday2() {
        StringBuilder sb = new StringBuilder();
        String dayOfWeek;
        // Index i is written as day i+1, so Monday and Friday (indices 1 and 5) give "2,6". An
        // empty list returns "?".
        for (int i = 0; i < cycleList.length; i++) {
            if (cycleList[i]) {
                sb.append(i + 1);
                sb.append(",");
            }
        }
        dayOfWeek = sb.toString();
        if (dayOfWeek.length() > 1) {
            dayOfWeek = dayOfWeek.substring(0, dayOfWeek.length() - 1);
        } else {
            dayOfWeek = "?";
        }
        return dayOfWeek;
    }

    /**
     * Builds the label for custom mode 4 with Monday first and Sunday last, whatever the index
     * order. When no day is set, it returns the fixed single-occurrence label.
     */
    private String selectWeekday2ForChinese() {
        StringBuilder sb = new StringBuilder();
        if (cycleList[1]) {
            sb.append("周一,");
        }
        if (cycleList[2]) {
            sb.append("周二,");
        }
        if (cycleList[3]) {
            sb.append("周三,");
        }
        if (cycleList[4]) {
            sb.append("周四,");
        }
        if (cycleList[5]) {
            sb.append("周五,");
        }
        if (cycleList[6]) {
            sb.append("周六,");
        }
        if (cycleList[0]) {
            sb.append("周日,");
        }
        String dayOfWeek = sb.toString();
        if (dayOfWeek.length() > 1) {
            dayOfWeek = dayOfWeek.substring(0, dayOfWeek.length() - 1);
        } else {
            dayOfWeek = "单次";
        }
        return dayOfWeek;
    }




    public void showTime() {
        setTime(iView.getHour(), iView.getMinute());
    }

    public void setTime(int hour, int minute) {
        iView.showTime(hour, minute);
    }

    public void addTask2(int h, int m) {
        try {
            String deviceid = String.valueOf(SPUtils.get(context, "deviceid", ""));
            String second = "0";
            String minute = " " + m + " ";
            String hour = h + " ";
            // With h=6, m=5 and Monday to Friday selected, the cron becomes "0 5 6 ? * 2,3,4,5,6"
            // with type 1. With no days selected, it is type 0 with all seven days.
            String cron = second + minute + hour;
            String day = "?";

            DateTime dateTimeNow = DateTime.now();
            if (!todayShow(dateTimeNow.getHourOfDay(), dateTimeNow.getMinuteOfHour(), h, m)) {
                dateTimeNow = dateTimeNow.minusDays(-1);
            }

            if (isCyclicity()) {//周几重复
                String dayOfWeek = selectWeekday2();
                if ("?".equals(dayOfWeek)) {
                    cron = cron + day + " " + "* " + "1,2,3,4,5,6,7";
                    type = 0;
                } else {
                    type = 1;
                    cron = cron + day + " " + "* " + dayOfWeek;
                }
            } else {
                type = 0;
                cron = cron + day + " " + "* " + "1,2,3,4,5,6,7";
            }
            // alarmMode is passed along, so the ring mode chosen in the dialog, or loaded from
            // "effect", goes with both add and modify. Edit mode also needs editAlarm's "id", and
            // a missing id reports a failed submit.
            if (isEdit) {
                AliFunction.modifyAlarmClock(context, editAlarm.getInt("id"), (String) SPUtils.get(context, "loginname", ""),
                        type,
                        cron,alarmMode);
            } else {
                AliFunction.addAlarmClock(context, (String) SPUtils.get(context, "loginname", ""),
                        type,
                        cron,alarmMode);
            }
        } catch (JSONException e) {
            iView.submitStatus(false);
            e.printStackTrace();
        }
    }

    /**
     * 是否是循环闹钟（是否有选择重复时间）
     */
    private boolean isCyclicity() {
        try {
            // Returns true as soon as any day is set, and false for an all-false list.
            for (boolean b : cycleList) {
                if (b) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void clearSP() {
        CommonUtils.clearSP(context);
    }


    public void deleteAlarm() {
        try {
            AliFunction.cancelAlarmClock(context, editAlarm.getString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Does nothing. In this screen, days are chosen through the cycle dialogs and the
     * setAlarmCycle overloads.
     */
    public void checkSelected(int index, View view) {
    }

    public void changeCycle() {
        // Opens the repeat dialog on the current repeat mode.
        iView.showChangeAlarmCycleDialog(alarmCycle);
    }


    /**
     * 设置自定义的重复周期
     */
    public void setAlarmCycle(boolean [] isSelect){
        // Stores the caller's array itself, so later writes to that array change the days addTask2
        // sends. judgeCycle then reclassifies the days, so a custom pick of Monday to Friday shows
        // as mode 2, not 4.
        cycleList = isSelect;
        judgeCycle();
    }

    /**
     * 根据用户选择的周期，获取成对应的text
     *
     * @param cycleMode
     */
    public void setAlarmCycle(boolean isFirstClick, int cycleMode) {
        // A first click on custom mode opens the day dialog with the current cycleList and leaves
        // alarmCycle and the label unchanged.
        if (cycleMode == 4 && isFirstClick) {
            iView.showCustomCycleDiaog(cycleList);
            return;
        }
        // Modes 0 to 3 stand for their days (none, every day, Monday to Friday, Monday to
        // Saturday), which addTask2 sends.
        if (cycleMode < 4) {
            // Because && binds tighter than ||, mode 2 sets indices 1–5, mode 3 sets indices 1–6
            // (Sunday stays false), mode 1 sets all seven, and mode 0 sets none, which makes
            // isCyclicity false. Mode 4 on a later click keeps the existing days.
            cycleList = new boolean[7];
            for (int i = 0; i < cycleList.length; i++) {
                cycleList[i] = cycleMode == 1 || cycleMode == 2 && i >= 1 && i <= 5 || cycleMode == 3 && i >= 1;
            }
        }
        alarmCycle = cycleMode;
        iView.setAlarmCycleText(getCycleText(cycleMode));
    }

    /**
     * 根据修改好的周期，获取成对应的text
     *
     * @param cycleMode
     */
    public void setAlarmCycle(int cycleMode) {
        // Changes only the mode and its label, and leaves cycleList untouched. judgeCycle and the
        // non-repeating load path call it after the days are already set.
        alarmCycle = cycleMode;
        iView.setAlarmCycleText(getCycleText(cycleMode));
    }

    private String getCycleText(int cycle) {
        // Values outside 1 to 4 fall through to the single label, the same as 0.
        switch (cycle) {
            case 1:
                return context.getResources().getString(R.string.alarm_repeat_everyday);
            case 2:
                return context.getResources().getString(R.string.alarm_repeat_workday);
            case 3:
                return context.getResources().getString(R.string.alarm_repeat_one2six);
            case 4:
                return selectWeekday2ForChinese();
            case 0:
            default:
                return context.getResources().getString(R.string.alarm_repeat_single);
        }
    }

    /**
     * 修改闹钟响铃模式
     */
    public void changeMode() {

        try {
            // A new alarm (editAlarm null) or one without "effect" opens the dialog on mode 0. The
            // dialog always starts from the stored "effect", not from alarmMode.
            iView.showChangeAlarmModeDialog(editAlarm.getInt("effect"));
        } catch (JSONException | NullPointerException e1) {
            iView.showChangeAlarmModeDialog(0);
            e1.printStackTrace();
        }
    }


    public void setAlarmMode(int mode) {
        // The stored mode is what addTask2 sends next. changeMode still opens its dialog from the
        // loaded "effect", not from this value.
        alarmMode = mode;
        iView.setAlarmModeText(compareMode(alarmMode));
    }

    /**
     * 闹钟模式转换为文本
     *
     * @param mode
     * @return
     */
    private String compareMode(int mode) {
        // Any mode other than 1 or 2, including 0, shows the alarm_mode_zerog string.
        switch (mode) {
            case 1:
                return context.getResources().getString(R.string.alarm_mode_tv);
            case 2:
                return context.getResources().getString(R.string.alarm_mode_tv_and_vibrator);
        }
        return context.getResources().getString(R.string.alarm_mode_zerog);

    }


    /**
     * 判断当前设置的时间点，今天是否启用
     *
     * @param nowh
     * @param nowm
     * @param hour
     * @param minute
     */
    private boolean todayShow(int nowh, int nowm, int hour, int minute) {
        // At 08:00, an alarm for 07:59 or 08:00 gives false, and 08:01 gives true. Only the hour
        // and minute are compared.
        boolean show = true;
        if (nowh > hour) {
            show = false;
        } else if (nowh == hour) {
            if (nowm >= minute) {
                show = false;
            }
        }
        return show;
    }
}
