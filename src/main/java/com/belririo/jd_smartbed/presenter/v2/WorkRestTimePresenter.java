/*
 * Drives a sleep and wake schedule screen. The constructor loads the cached user record from
 * preferences and pushes its rest switch, sleep and wake times, computed sleep length and weekday
 * choice into the view. Later time edits go through the setters, which store the latest strings in
 * the wakeTime and sleepTime fields and recompute the duration. Day taps toggle seven per-day
 * flags, which getWeekSelected turns into a comma list. saveWorkRest checks the times and days
 * before sending them, requestData handles the reply by caching the returned user JSON and closing
 * the screen, and hadChangedMsg compares the current choices with the record loaded at
 * construction.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;
import android.view.View;

import com.belririo.jd_smartbed.sql.entity.AppUser2;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JsonHelp;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.WorkRestTimeView;

import org.xutils.common.util.LogUtil;

public class WorkRestTimePresenter {

    private Context context;
    private WorkRestTimeView iView;
    /**
     * Parsed once in the constructor. hadChangedMsg compares against this record, and nothing in
     * this class reloads it after a successful save.
     */
    private AppUser2 appUser2;

    /**
     * These hold the latest HH:mm strings and stay empty until colDuringTime first parses a pair.
     * A setter called while the other field is still empty stores its value, but the empty partner
     * fails to parse, so the duration is left unchanged.
     */
    String wakeTime  = "";
    String sleepTime = "";

    public WorkRestTimePresenter(Context context, WorkRestTimeView iView) {
        this.context = context;
        this.iView = iView;
        try {
            // Any exception from reading, parsing or displaying the record is caught below. In
            // that case the view is left unfilled and appUser2 may stay null.
            String userInfo2 = (String) SPUtils.get(context, "user_info", "{}");
            appUser2 = JsonHelp.json2Bean(userInfo2, AppUser2.class);
            LogUtil.e("+++a" + appUser2.toString());
            showInfo(appUser2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInfo(AppUser2 appUser2) {
        // Only a value of 1 counts as enabled; any other value shows the switch off and hides the
        // time pickers.
        int rest_switch = appUser2.getRestSwitch();
        iView.setSwitchSelected(1 == rest_switch);
        iView.setTimerVisible(1 == rest_switch);
        try {
            String sleepTime = appUser2.getSleepTime();
            String wakeTime = appUser2.getWakeTime();
            // These locals shadow the fields of the same names. The fields are set only once
            // colDuringTime has parsed these values.
            if (sleepTime == null || sleepTime.length() == 0) {
                sleepTime = "22:00";
            }
            if (wakeTime == null || wakeTime.length() == 0) {
                wakeTime = "08:00";
            }
            // When both times are midnight, with or without seconds, they are treated as unset and
            // replaced by 22:00 and 08:00. Midnight on only one side is kept.
            if (CommonUtils.isEquals(sleepTime, "00:00:00") && CommonUtils.isEquals(wakeTime, "00:00:00") ||
                    CommonUtils.isEquals(sleepTime, "00:00") && CommonUtils.isEquals(wakeTime, "00:00")) {
                sleepTime = "22:00";
                wakeTime = "08:00";
            }
            // Cuts an HH:mm:ss value such as "23:30:00" to "23:30"; shorter strings pass through
            // unchanged.
            sleepTime = sleepTime.length() > 5 ? sleepTime.substring(0, 5) : sleepTime;
            wakeTime = wakeTime.length() > 5 ? wakeTime.substring(0, 5) : wakeTime;

            iView.setSleepTime(sleepTime);
            iView.setWakeTime(wakeTime);
            iView.setTimerSelected(sleepTime, wakeTime);
            colDuringTime(sleepTime, wakeTime);
        } catch (Exception e) {
            iView.setTimerSelected("22:00", "08:00");
            colDuringTime("22:00", "08:00");
            e.printStackTrace();
        }

        try {
            // The stored cycle is a comma list of day numbers, 1 for Sunday through 7 for
            // Saturday, so "2,6" marks Monday and Friday. A non-numeric entry is skipped on its
            // own, while a null cycle is caught by the outer handler and selects nothing.
            String restSelected = appUser2.getRestCycle();
            String[] split = restSelected.split(",");
            for (int i = 0; i < split.length; i++) {
                try {
                    iView.selectDay(Integer.parseInt(split[i]));
                    // Seeds the toggle flags so that later taps and getWeekSelected start from the
                    // saved days. Numbers outside 1 to 7 still reach the view but set no flag.
                    switch (Integer.parseInt(split[i])) {
                        case 1:
                            isSelectSunday = true;
                            break;
                        case 2:
                            isSelectMonday = true;
                            break;
                        case 3:
                            isSelectTuesday = true;
                            break;
                        case 4:
                            isSelectWednesday = true;
                            break;
                        case 5:
                            isSelectThursday = true;
                            break;
                        case 6:
                            isSelectFriday = true;
                            break;
                        case 7:
                            isSelectSaturday = true;
                            break;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes the sleep length from sleep time to wake time, wrapping past midnight. For 22:30 to
     * 08:00 the minutes borrow an hour (0 + 60 - 30 = 30) and the hours become 8 - 1 - 22 = -15,
     * plus 24 = 9, giving 9 h 30 min; equal times give 0 h 0 min. A malformed time is caught
     * before the fields or the view change.
     */
    private void colDuringTime(String sleepTime, String wakeTime) {
        try {
            LogUtil.e("+++d" + sleepTime + "," + wakeTime);
            String[] split = sleepTime.split(":");
            String[] split1 = wakeTime.split(":");
            int minute_during1 = 0;
            int hour_during = 0;

            int hour1 = Integer.parseInt(split[0]);
            int minute1 = Integer.parseInt(split[1]);
            int hour2 = Integer.parseInt(split1[0]);
            int minute2 = Integer.parseInt(split1[1]);

            LogUtil.e("+++dd" + hour1 + "," + minute1 + "," + hour2 + "," + minute2);

            if (minute2 >= minute1) {
                minute_during1 = minute2 - minute1;
            } else {
                minute_during1 = minute2 + 60 - minute1;
            }

            if (minute2 >= minute1) {//分钟
                hour_during = hour2 - hour1;
            } else {
                hour_during = hour2 - 1 - hour1;
            }
            if (hour_during < 0) {
                hour_during = 24 + hour_during;
            }
            LogUtil.e("+++d" + hour_during + "," + minute_during1);
            this.wakeTime = wakeTime;
            this.sleepTime = sleepTime;
            iView.setDuringTime(hour_during, minute_during1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the rest switch off, the view only reports that the feature is not enabled and no flag
     * changes. Otherwise the tap flips that day's flag and the view shows its new state.
     */
    public void checkSelected(int day, View v, boolean isOn) {
        if (!isOn) {
            iView.showUnOpen();
        } else {
            boolean is_on_selected = getSelectedStatus(day);
            iView.setSelected(v, is_on_selected);
        }
    }

    private boolean isSelectSunday = false;
    private boolean isSelectMonday = false;
    private boolean isSelectTuesday = false;
    private boolean isSelectWednesday = false;
    private boolean isSelectThursday = false;
    private boolean isSelectFriday = false;
    private boolean isSelectSaturday = false;

    /**
     * Flips the flag for day 1 (Sunday) through 7 (Saturday) and returns the new value. Any other
     * number changes nothing and returns false.
     */
    private boolean getSelectedStatus(int day) {
        switch (day) {
            case 1:
                isSelectSunday = !isSelectSunday;
                return isSelectSunday;
            case 2:
                isSelectMonday = !isSelectMonday;
                return isSelectMonday;
            case 3:
                isSelectTuesday = !isSelectTuesday;
                return isSelectTuesday;
            case 4:
                isSelectWednesday = !isSelectWednesday;
                return isSelectWednesday;
            case 5:
                isSelectThursday = !isSelectThursday;
                return isSelectThursday;
            case 6:
                isSelectFriday = !isSelectFriday;
                return isSelectFriday;
            case 7:
                isSelectSaturday = !isSelectSaturday;
                return isSelectSaturday;
        }
        return false;
    }

    /**
     * Times must be "H:M" strings. A value without a colon or with non-numeric parts throws out of
     * this method, since nothing here catches it.
     */
    public void saveWorkRest(String sleepTime, String wakeTime, boolean restOn) {
        String[] split = wakeTime.split(":");
        int wake_hour = Integer.parseInt(split[0]);
        int wake_min = Integer.parseInt(split[1]);
        // Wake time must fall from 03:00 to 12:00 inclusive, the range the message states. Because
        // && binds tighter than ||, 02:59 and 12:01 are rejected while 03:00 and 12:00 pass.
        if (wake_hour < 3 || wake_hour >= 12 && !(wake_hour == 12 && wake_min == 0)) {
            iView.showToastCenter("起床时间范围为3点至12点哦");
            return;
        }
        String[] split1 = sleepTime.split(":");
        int sleep_hour = Integer.parseInt(split1[0]);
        int sleep_min = Integer.parseInt(split1[1]);
        // Sleep time must fall from 12:00 through 03:00 the next morning. Hours 3 to 11 are
        // rejected except exactly 03:00, so 03:01 and 11:59 fail while 03:00, 12:00 and 23:59
        // pass.
        if (sleep_hour < 12 && sleep_hour >= 3 && (3 != sleep_hour || sleep_min != 0)) {
            iView.showToastCenter("就寝时间范围为12点至次日3点哦");
            return;
        }
        String weekSelected = getWeekSelected();
        // Days are required only while the schedule is on. With it off, the "?" marker is sent as
        // the cycle.
        if (restOn && weekSelected.equals("?")) {
            iView.showToastCenter("请选择每周启用时间");
            return;
        }
        AliFunction.modifyRestTime(context, (String) SPUtils.get(context, "loginname", ""), (restOn ? 1 : 0), sleepTime, wakeTime, weekSelected);
    }

    /**
     * Builds the cycle in Sunday-first order: Monday and Friday give "2,6," trimmed to "2,6", and
     * a single Sunday gives "1". With no day chosen the builder is empty and "?" is returned.
     */
    private String getWeekSelected() {
        StringBuilder sb = new StringBuilder();
        if (isSelectSunday) {
            sb.append("1").append(",");
        }
        if (isSelectMonday) {
            sb.append("2").append(",");
        }
        if (isSelectTuesday) {
            sb.append("3").append(",");
        }
        if (isSelectWednesday) {
            sb.append("4").append(",");
        }
        if (isSelectThursday) {
            sb.append("5").append(",");
        }
        if (isSelectFriday) {
            sb.append("6").append(",");
        }
        if (isSelectSaturday) {
            sb.append("7").append(",");
        }
        String substring = sb.toString();
        return substring.length() > 1 ? substring.substring(0, substring.length() - 1) : "?";
    }

    /**
     * Each setter recomputes the duration against the other stored time, so the shown duration
     * follows every picker change.
     */
    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
        colDuringTime(this.sleepTime, wakeTime);
    }

    public void setWakeTime(String wakeTime) {
        this.wakeTime = wakeTime;
        colDuringTime(sleepTime, this.wakeTime);
    }

    public void setWakeSleepTime(String wakeTime, String sleepTime) {
        this.wakeTime = wakeTime;
        this.sleepTime = sleepTime;
        colDuringTime(this.sleepTime, this.wakeTime);
    }

    /**
     * Only shows or hides the pickers. The switch state is not stored here; it reaches
     * saveWorkRest and hadChangedMsg as the restOn argument.
     */
    public void changeRest(boolean isOpen) {
        iView.setTimerVisible(isOpen);
    }

    public void onResume() {
    }

    public void requestData(MessageEvent event) {
        try {
            // Code 20002 is handled as a token error before the event type is checked, so it
            // applies to every event type.
            if (20002 == event.getCode()) {
                iView.showTokenError();
            } else {
                int type = event.getEventType();
                switch (type) {
                    case 168:
                        disposeModifyRestTime(event);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeModifyRestTime(MessageEvent event) {
        if (event.getCode() == 0) {
            //重新设置下
            String userInfo = (String) event.getMessage();
            SPUtils.put(context, "user_info", userInfo);
            iView.closeSelf();
        } else {
            iView.showToastCenter((String) event.getMessage());
        }
    }

    /**
     * 是否已更改设置
     */
    public boolean hadChangedMsg(String sleepTime, String wakeTime, boolean restOn) {
        // Only null stored times are defaulted here, and they are cut to HH:mm to match the values
        // that showInfo displays.
        String sleep = appUser2.getSleepTime() == null ? "22:00" : appUser2.getSleepTime();
        String wake = appUser2.getWakeTime() == null ? "08:00" : appUser2.getWakeTime();
        sleep = sleep.length() > 5 ? sleep.substring(0, 5) : sleep;
        wake = wake.length() > 5 ? wake.substring(0, 5) : wake;
        String weekSelected = getWeekSelected();
        // hadChanged holds whether the saved rest switch was on (value 1).
        boolean hadChanged = appUser2.getRestSwitch() == 1;
        // When the schedule was off and stays off, nothing is compared and false is returned.
        // Otherwise the method returns false only if the times, the day string and the switch all
        // match the saved record; any difference shows the cancel confirmation and returns true.
        if (hadChanged || restOn) {
            try {
                if (CommonUtils.isEquals(wakeTime, wake) && CommonUtils.isEquals(sleepTime, sleep)) {
                    if (CommonUtils.isEquals(weekSelected, appUser2.getRestCycle()) && restOn == hadChanged) {
                        return false;
                    }
                }
                iView.showCancelSecondConfirm(sleepTime,wakeTime,restOn);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
