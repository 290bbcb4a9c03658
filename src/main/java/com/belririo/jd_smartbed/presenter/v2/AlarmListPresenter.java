/*
 * Loads the user's alarm list from the server, keeps a filtered copy in memory and drives an
 * AlarmView from server replies. onResume shows the cached list, then requests fresh alarms
 * through AliFunction. The replies arrive at requestData as MessageEvents, which it routes by
 * event type to the load, delete and status handlers. Deleting takes two calls: deleteAlarm opens
 * a dialog, then confrimDeleteAlarm records the row and sends the cancel request. Editing turns an
 * alarm's cron string into hour, minute and weekday fields for the edit screen.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.AlarmView;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 闹钟列表业务管理
 */
public class AlarmListPresenter {
    private Context context;
    /**
     * Cached alarm list bound to the view; each successful load replaces it and judgeJsonArray
     * filters it, so it holds only entries whose cron time passed the checks.
     */
    private JSONArray alarms;
    /**
     * Row index recorded by confrimDeleteAlarm; -1 means no removal is pending, and a successful
     * delete reply consumes it and resets it.
     */
    private int deletePosition = -1; //删除闹钟后的位置
    private AlarmView iView;

    public AlarmListPresenter(Context context, AlarmView iView) {
        this.context = context;
        this.iView = iView;
        alarms = new JSONArray();
    }


    /**
     * 刷新数据
     */
    public void onResume() {
        // The cached list is redrawn before the request goes out, so the screen keeps its old rows
        // while new data loads.
        iView.refreshAlarms(alarms);
        iView.showLoading();
        AliFunction.requestAlarmClock(context, (String) SPUtils.get(context, "loginname", ""));
    }

    public void requestData(MessageEvent event) {
        try {
            // The 20002 code is checked before the event type, so any event carrying it ends with
            // the token error and gets no other handling.
            if (20002 == event.getCode()) {
                // token过期
                iView.dismissLoading();
                iView.showTokenError();
                return;
            }
            switch (event.getEventType()) {
                case 132:
                    iView.dismissLoading();
                    disposeRequestAlarm(event);
                    break;
                case 133: //删除闹钟
                    iView.dismissLoading();
                    disposeDeleteAlarm(event);
                    break;
                case 194: //打开或者关闭闹钟
                    iView.dismissLoading();
                    disposeChangeAlarmStatus(event);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void disposeChangeAlarmStatus(MessageEvent event) {
        int code = event.getCode();
        // Any non-zero code redraws the list from the unchanged cached array; a success reply
        // changes nothing here.
        if (code != 0) {
            //不管是错误还是失败都需要刷新闹钟列表
            iView.refreshAlarms(alarms);
            iView.showToast((String) event.getMessage());
            return;
        }
    }

    /**
     * 删除闹钟后的处理
     *
     * @param event
     */
    private void disposeDeleteAlarm(MessageEvent event) {
        try {
            int code = event.getCode();
            switch (code) {
                case 0:
                    iView.showToast("删除闹钟成功");
                    // Example: deleting row 2 of five removes index 2 locally, resets the marker,
                    // and onResume then redraws the four rows and reloads from the server.
                    if (deletePosition != -1) {
                        alarms.remove(deletePosition);
                        deletePosition = -1;
                    }
                    onResume();
                    break;
                case 1:
                    iView.showToast((String) event.getMessage());
                    break;
                case 2:
                    iView.showToast("网络开小差了");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeRequestAlarm(MessageEvent event) {
        try {
            switch (event.getCode()) {
                case 0:
                    if (!((String) event.getMessage()).equals("null") || !((String) event.getMessage()).equals("")) {
                        String message = (String) event.getMessage();
                        try {
                            // If parsing throws, alarms keeps its previous contents and the
                            // finally block below still redraws that old list.
                            alarms = new JSONArray(message);
                            //要对闹钟的日期进行分析显示
                            judgeJsonArray();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 1:
                case 2:
                    iView.showToast((String) event.getMessage());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs for every outcome, including codes other than 0, 1 and 2, so the loading
            // indicator is always dismissed and the list always redrawn.
            iView.dismissLoading();
            iView.refreshAlarms(alarms);
        }
    }

    /**
     * 检查每一条闹钟的日期、时间是否合法
     */
    private void judgeJsonArray() {
        // Builds a new array of the entries that pass the checks and then swaps it in, rather than
        // removing from alarms while looping over it.
        JSONArray times = new JSONArray();
        for (int i = 0; i < alarms.length(); i++) {
            try {
                JSONObject job = alarms.getJSONObject(i);
                String cron = job.getString("cron");
                // Splits on single spaces: field 0 is seconds, 1 minutes and 2 hours. An entry
                // without a cron key throws JSONException, which is logged, and the entry is left
                // out.
                String[] cronArry = cron.split(" ");
                String day = cronArry[0]; //秒,分钟,小时,日期
                String hour = cronArry[2];
                String minute = cronArry[1];
                // Example: "0 30 7 * * ?" is kept, while "15 30 7 * * ?" (first field not "0") and
                // "0 30 24 * * ?" (hour out of range) are dropped.
                if (((CommonUtils.isEquals("0", day)) && (isTrueHour(hour)) && isTrueMinute(minute))) {
                    times.put(job);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        alarms = times;
    }

    /**
     * 小时是否合法
     *
     * @param hour
     * @return
     */
    private boolean isTrueHour(String hour) {
        try {
            // Accepts 0 to 23; a non-numeric field such as "*" throws NumberFormatException, which
            // is caught and yields false.
            if ((Integer.parseInt(hour) >= 0) && (Integer.parseInt(hour) < 24)) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 分钟是否合法
     *
     * @param minute
     * @return
     */
    private boolean isTrueMinute(String minute) {
        try {
            // Accepts 0 to 59; non-numeric input is treated as invalid in the same way as in
            // isTrueHour.
            if ((Integer.parseInt(minute) >= 0) && (Integer.parseInt(minute) < 60)) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除闹钟
     *
     * @param po 这个位置是相对于闹钟列表的位置
     */
    public void deleteAlarm(int po, int reason) {
        // Only opens the confirmation dialog; nothing is sent until confrimDeleteAlarm is called.
        iView.showDeleteDialog(po, reason);
    }

    /**
     * 确认删除闹钟
     *
     * @param position
     * @param which
     */
    public void confrimDeleteAlarm(int position, int which) {
        // The position is stored first so disposeDeleteAlarm can remove the same row on success.
        // Only which == 0 sends the cancel request, using the entry's id.
        this.deletePosition = position;
        if (which == 0) {
            try {
                JSONObject job = alarms.getJSONObject(position);
                iView.showLoading();
                AliFunction.cancelAlarmClock(context, job.getString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void editTask(JSONObject js) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            String cron = js.getString("cron");
            int type = js.getInt("type");
            int id = js.getInt("id");
            json.put("id", id);
            json.put("type", type);
            // Splits on runs of whitespace. Example: "0 30 7 ? * 1,2,3" gives minute 30, hour 7,
            // day-of-month "?" and weekday "1,2,3". day_of_week gets the weekday field only when
            // CommonUtils.containsSymbol3 accepts the day-of-month field; otherwise it is empty.
            String[] cronObj = cron.split("\\s+");
            String minute = cronObj[1];
            String hour = cronObj[2];
            String dayOfMonth = cronObj[3];
            String week = cronObj[5];

            json.put("hour", Integer.parseInt(hour));
            json.put("minute", Integer.parseInt(minute));
            if (CommonUtils.containsSymbol3(dayOfMonth)) {
                json.put("day_of_week", week);
            } else {
                json.put("day_of_week", "");
            }
            iView.forwardEditActivity(json.toString());
            LogUtil.e("json:" + json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void changeOpenStatus(boolean isOpen, JSONObject js) {
        iView.showLoading();
        try {
            // The requested state is inverted for the server: isOpen true sends 0 and false sends
            // 1.
            AliFunction.changeAlarmStatus(context, js.getInt("id"), isOpen ? 0 : 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断闹钟时间是否在未来24小时之内
     */
    private boolean judgeDay2(int month, int day, int hour, int minutes) {
        try {
            DateTime dataTimeNow = new DateTime();
            DateTime dataTime = new DateTime(dataTimeNow.getYear(), month, day, hour, minutes);
            // Hours from the alarm to now, divided by 24; example: an alarm 12 hours ahead gives
            // -0.5, which is in range and is also after now, so the result is true.
            float days = (dataTimeNow.getMillis() - dataTime.getMillis()) / 86400000.0f;
            if (dataTime.isAfter(dataTimeNow) && days <= 1 && days >= -1) { //是在未来时间，且相差不超过1天
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
