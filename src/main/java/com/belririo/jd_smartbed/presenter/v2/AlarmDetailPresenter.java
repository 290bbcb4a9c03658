/*
 * Backs an alarm add/edit screen. onResume loads either the alarm passed in the Intent (edit mode)
 * or the current time. The view toggles weekdays through checkSelected, and addTask2 turns the
 * chosen time and days into a cron string that AliFunction sends to add or modify the alarm.
 * Server replies come back through requestData, which routes them by event type to handlers that
 * show a toast and close the screen. The seven day flags, isEdit and editAlarm are shared state,
 * and in edit mode onResume must run before addTask2 or deleteAlarm, since both read editAlarm.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.AlarmDetailView;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmDetailPresenter {
    private Context context;
    private AlarmDetailView iView;

    public AlarmDetailPresenter(Context context, AlarmDetailView iView) {
        this.context = context;
        this.iView = iView;
    }

    /**
     * isEdit comes from the "isEdit" Intent extra and chooses modify or add in addTask2. editAlarm
     * holds the parsed alarm JSON, whose "hour", "minute", "type", "day_of_week" and "id" fields
     * are read here.
     */
    private boolean isEdit = false;
    private boolean isOncreate = false;
    private JSONObject editAlarm;

    public void onResume(Intent data) {
        try {
            isEdit = data.getBooleanExtra("isEdit", false);
            iView.setDeleteVisi(isEdit);
            if (isEdit) {
                // Once editAlarm has been parsed, later resumes return here. The time and day
                // flags the user has changed are then not reset from the Intent, and onResume2
                // sets the day flags only once.
                if (editAlarm != null) {
                    return;
                }
                editAlarm = new JSONObject(data.getStringExtra("alarm"));
                int hour = editAlarm.getInt("hour");
                int minute = editAlarm.getInt("minute");
                iView.setTime(hour, minute);

                onResume2(data);
            } else {
                // A new alarm starts the view at the current hour and minute.
                DateTime dateTimeNow = DateTime.now();
                setTime(dateTimeNow.getHourOfDay(), dateTimeNow.getMinuteOfHour());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Day flags use the numbering of day_of_week and the cron string: 1 is Sunday through 7 is
     * Saturday. They start false and change only in onResume2, which only sets them, and in
     * getSelectedStatus, which toggles them.
     */
    private boolean isSelectSunday = false;
    private boolean isSelectMonday = false;
    private boolean isSelectTuesday = false;
    private boolean isSelectWednesday = false;
    private boolean isSelectThursday = false;
    private boolean isSelectFriday = false;
    private boolean isSelectSaturday = false;

    private int type = 0;

    private void onResume2(Intent data) {
        if (isOncreate) {
            isOncreate = false;
            return;
        }
        try {
            // Any type other than 1 counts as non-repeating, and day_of_week is then ignored.
            int tmptype = editAlarm.getInt("type") == 1 ? 1 : 0;
            String tmpdow = editAlarm.getString("day_of_week");
            if (tmptype != 0) {
                // For "2,4", Monday and Wednesday are selected in the view and in the flags. A
                // non-numeric piece makes Integer.parseInt throw NumberFormatException, which this
                // catch does not handle, so it ends in onResume's catch.
                String arr[] = tmpdow.split(",");
                for (int i = 0; i < arr.length; i++) {
                    iView.selectDay(Integer.parseInt(arr[i]));
                    switch (Integer.parseInt(arr[i])) {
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
                        default:
                            break;

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestData(MessageEvent event) {
        try {
            // Code 20002 is checked before the event type, so any event carrying it shows the
            // token error and skips every handler. Event types other than 131, 133 and 142 are
            // ignored.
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
            // Code 0 is success. Otherwise the message is cast to String for the toast. A
            // non-String message throws ClassCastException, which is printed, and no toast is
            // shown.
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
            // Clears the load status after success, failure or an exception. The add and update
            // handlers do not do this.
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


    /**
     * Lists the selected days in ascending order from Sunday (1) to Saturday (7), so Monday and
     * Friday give "2,6". Any selected day leaves at least "1," (length 2), so only an empty
     * selection returns "?".
     */
    private String selectWeekday2() {
        StringBuilder sb = new StringBuilder();
        if (isSelectSunday) {
            sb.append("1,");
        }
        if (isSelectMonday) {
            sb.append("2,");
        }
        if (isSelectTuesday) {
            sb.append("3,");
        }
        if (isSelectWednesday) {
            sb.append("4,");
        }
        if (isSelectThursday) {
            sb.append("5,");
        }
        if (isSelectFriday) {
            sb.append("6,");
        }
        if (isSelectSaturday) {
            sb.append("7,");
        }
        String dayOfWeek = sb.toString();
        if (dayOfWeek.length() > 1) {
            dayOfWeek = dayOfWeek.substring(0, dayOfWeek.length() - 1);
        } else {
            dayOfWeek = "?";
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
            // With h=7 and m=30, the first three parts join to "0 30 7 ", which is seconds, minute
            // and hour separated by spaces.
            String minute = " " + m + " ";
            String hour = h + " ";
            String cron = second + minute + hour;
            String day = "?";

            DateTime dateTimeNow = DateTime.now();
            if (!todayShow(dateTimeNow.getHourOfDay(), dateTimeNow.getMinuteOfHour(), h, m)) {
                dateTimeNow = dateTimeNow.minusDays(-1);
            }

            // A repeating alarm gets type 1 and the selected day list, for example "0 30 7 ? *
            // 2,4". Otherwise it gets type 0 and all seven days: "0 30 7 ? * 1,2,3,4,5,6,7".
            if (isCyclicity()) {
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
            // Edit mode reads editAlarm's "id". A missing id throws JSONException, which reports a
            // failed submit to the view. The login name comes from the "loginname" preference and
            // defaults to "".
            if (isEdit) {
                AliFunction.modifyAlarmClock(context, editAlarm.getInt("id"), (String) SPUtils.get(context, "loginname", ""), type, cron);
            } else {
                AliFunction.addAlarmClock(context, (String) SPUtils.get(context, "loginname", ""), type, cron);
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
        return isSelectSunday ||
                isSelectMonday ||
                isSelectTuesday ||
                isSelectWednesday ||
                isSelectThursday ||
                isSelectFriday ||
                isSelectSaturday;
    }

    public void clearSP() {
        CommonUtils.clearSP(context);
    }

    /**
     * 判断闹钟的星期按钮点击状态
     *
     * @param index
     */
    public void checkSelected(int index, View view) {
        boolean select = getSelectedStatus(index);
        iView.setSelected(view, select);
    }

    /**
     * Toggles the flag for index 1 (Sunday) through 7 (Saturday) and returns its new state. Any
     * other index changes nothing and returns false, so checkSelected shows that view as
     * unselected.
     */
    private boolean getSelectedStatus(int index) {
        boolean select = false;
        switch (index) {
            case 1:
                isSelectSunday = !isSelectSunday;
                select = isSelectSunday;
                break;
            case 2:
                isSelectMonday = !isSelectMonday;
                select = isSelectMonday;
                break;
            case 3:
                isSelectTuesday = !isSelectTuesday;
                select = isSelectTuesday;
                break;
            case 4:
                isSelectWednesday = !isSelectWednesday;
                select = isSelectWednesday;
                break;
            case 5:
                isSelectThursday = !isSelectThursday;
                select = isSelectThursday;
                break;
            case 6:
                isSelectFriday = !isSelectFriday;
                select = isSelectFriday;
                break;
            case 7:
                isSelectSaturday = !isSelectSaturday;
                select = isSelectSaturday;
                break;
        }
        return select;
    }

    public void deleteAlarm() {
        try {
            // Sends the loaded alarm's "id" as a string. Any exception is printed and no request
            // is made.
            AliFunction.cancelAlarmClock(context, editAlarm.getString("id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // Returns false once the current time has reached the alarm time on the same day. At
        // 14:30, an alarm for 14:10 or 14:30 gives false, and 14:31 gives true.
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
