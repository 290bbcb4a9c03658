/*
 * Drives a clock-in screen with a wake and a sleep period: requestData routes each MessageEvent by
 * type to a handler that parses the JSON reply and sets banner, rest, snore and clock-in state on
 * the view. freshInfo is the refresh path: it fetches tip and share texts at most once per local
 * day, stores the current period in TYPE and requests main info for a date moved back by
 * duringZoneNum hours. setClock saves the moved-back clock-in time in day, which disposeClockIn
 * parses later. Clock times read back are moved forward by the same hours for display and posted
 * as event 195.
 */
package com.belririo.jd_smartbed.presenter.v3;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.banner.bean.LoopBean;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v3.IMainF3View;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.xutils.common.util.LogUtil;

public class MainF3Presenter {

    private Context context;
    private IMainF3View iView;
    /**
     * WAKE and SLEEP are the two period values; TYPE starts as WAKE until freshInfo sets it, and
     * setClock, startShare and every clock-in display read it.
     */
    private int WAKE = 0;
    private int SLEEP = 1;
    private int TYPE = WAKE;
    /**
     * Set only by setClock; disposeClockIn parses it with the "yyyy-MM-dd HH:mm:ss" pattern, so a
     * successful 172 event needs setClock to have run first.
     */
    String day = "";

    public MainF3Presenter(Context context, IMainF3View iView) {
        this.context = context;
        this.iView = iView;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private void getCardStatus(String clockDate, int type) {
        // The view is switched to its day look only for WAKE, before the request is sent.
        iView.setDayOrNight(type == WAKE);
        AliFunction.getMainInfoV3(context, (String) SPUtils.get(context, "loginname", ""), clockDate, type);
    }

    public void requestData(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 145:
                // Event 145 refreshes only on success code 0, while 241 refreshes whatever its
                // code.
                if (messageEvent.getCode() == 0) {
                    freshInfo();
                }
                break;
            case 241:
                freshInfo();
                break;
            case 242:
                disposeGetMainInfo(messageEvent);
                break;
            case 172:
                disposeClockIn(messageEvent);
                break;
            case 171:
                disposeGetClockIn(messageEvent);
                break;
            case 176:
                disposeGetClockMsg(messageEvent, 3);
                break;
            case 177:
                disposeGetClockMsg(messageEvent, 4);
                break;
            case 178:
                disposeGetClockMsg(messageEvent, 1);
                break;
            case 179:
                disposeGetClockMsg(messageEvent, 2);
                break;
            default:
                break;
        }
    }

    private void disposeGetMainInfo(MessageEvent messageEvent) {
        try {
            if (messageEvent.getCode() == 0) {
                JSONObject jsonObject = JSONObject.parseObject((String) messageEvent.getMessage());
                LogUtil.e("+disposeGetMainInfo" + jsonObject.toString());
                try {
                    if (jsonObject.containsKey("loop")) {
                        // The "> 2" length test skips an empty container, since "[]" or "{}" as a
                        // string is only two characters long.
                        if (jsonObject.getString("loop").length() > 2) {
                            JSONArray loopArr = jsonObject.getJSONArray("loop");
                            List<LoopBean> data = new ArrayList<>();
                            for (int i = 0; i < loopArr.size(); i++) {
                                data.add(JSONObject.toJavaObject(loopArr.getJSONObject(i), LoopBean.class));
                            }
                            iView.initBanner(true, data);
                        }
                    }
                } catch (Exception e) {
                    try {
                        iView.initBanner(false, new ArrayList());
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
                try {
                    LogUtil.e("++rest start");
                    // Rest info is shown only when "rest" is a non-empty object holding rest_date;
                    // otherwise the rest card is cleared.
                    if (jsonObject.containsKey("rest") && jsonObject.getString("rest").length() > 2
                            && jsonObject.getJSONObject("rest").containsKey("rest_date")) {
                        JSONObject restObj = jsonObject.getJSONObject("rest");
                        LogUtil.e("++rest" + restObj.toString());
                        // Default text kept when the server gives no real wake or sleep time.
                        String wakeTime = "未打卡";
                        String sleepTime = "未打卡";
                        String date = restObj.getString("rest_date");
                        if (restObj.containsKey("real_sleep_time") && !StringUtils.isEmpty(restObj.getString("real_sleep_time"))) {
                            sleepTime = restObj.getString("real_sleep_time");
                        }
                        if (restObj.containsKey("real_wake_time") && !StringUtils.isEmpty(restObj.getString("real_wake_time"))) {
                            wakeTime = restObj.getString("real_wake_time");
                        }
                        boolean sleepTimeTemp = false;
                        int sleepTimeInt = 0;
                        try {
                            // A missing, zero or unreadable sleep_time leaves the flag false and
                            // the value 0.
                            if (restObj.containsKey("sleep_time") && restObj.getInteger("sleep_time") != 0) {
                                sleepTimeTemp = true;
                                sleepTimeInt = restObj.getInteger("sleep_time");
                            }
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        // The date's dashes become slashes, and the value is split by 60: a
                        // sleep_time of 450 gives "7" and "30".
                        iView.setRestInfo(true, date.replace("-", "/") + "\n" + sleepTime + " - " + wakeTime, sleepTimeTemp, String.valueOf(sleepTimeInt / 60), String.valueOf(sleepTimeInt % 60));
                    } else {
                        iView.setRestInfo(false, "", false, "", "");
                    }
                } catch (Exception e4) {
                    try {
                        iView.setRestInfo(false, "", false, "", "");
                        e4.printStackTrace();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        return;
                    }
                }
                try {
                    if (jsonObject.containsKey("snoring")) {
                        if (jsonObject.getString("snoring").length() > 2) {
                            JSONObject snoreObj = jsonObject.getJSONObject("snoring");
                            float snoreLevel = snoreObj.getFloat("maximum_snore_decibel");
                            float snoreTime = snoreObj.getFloat("maximum_snore_duration");
                            // Both floats are cut toward zero by the cast, so 57.8 becomes 57.
                            iView.setSnoreInfo(true, (int) snoreLevel, (int) snoreTime);
                        } else {
                            iView.setSnoreInfo(false, 0, 0);
                        }
                    } else {
                        iView.setSnoreInfo(false, 0, 0);
                    }
                } catch (Exception e6) {
                    try {
                        iView.setSnoreInfo(false, 0, 0);
                        e6.printStackTrace();
                    } catch (Exception e7) {
                        e7.printStackTrace();
                        return;
                    }
                }
                String key = "";
                try {
                    if (jsonObject.containsKey("clock_in")) {
                        if (jsonObject.getString("clock_in").length() > 2) {
                            JSONObject obj = jsonObject.getJSONObject("clock_in");
                            // clock_time comes back in the moved-back time, so adding
                            // duringZoneNum hours restores the local time shown as HH:mm.
                            DateTime serverTime = DateTime.parse(obj.getString("clock_time"), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).plusHours(CommonUtils.duringZoneNum());
                            iView.showClockInStatus(TYPE == WAKE, true, serverTime.toString("HH:mm"));
                            Context context = this.context;
                            if (TYPE == WAKE) {
                                key = "wake_share_msg";
                            } else {
                                key = "sleep_share_msg";
                            }
                            String shareMsg = (String) SPUtils.get(context, key, context.getResources().getString(TYPE == WAKE ? R.string.default_wake_share : R.string.default_sleep_share));
                            EventBus.getDefault().post(new MessageEvent(195, 0, serverTime.toString("HH:mm")));
                            // The return after posting 195 skips the not-clocked-in call below,
                            // which is reached only when clock_in is absent or empty.
                            return;
                        }
                    }
                    iView.showClockInStatus(TYPE == WAKE, false, "");
                } catch (Exception e8) {
                    try {
                        iView.showClockInStatus(TYPE == WAKE, false, "");
                        e8.printStackTrace();
                    } catch (Exception e9) {
                        e9.printStackTrace();
                    }
                }
            } else if (-1 == messageEvent.getCode()) {
                iView.showClockInStatus(TYPE == WAKE, false, "");
                iView.initBanner(false, new ArrayList());
                iView.setRestInfo(false, "", false, "", "");
            } else {
                iView.initBanner(false, new ArrayList());
                iView.showToastCenter((String) messageEvent.getMessage());
                iView.setRestInfo(false, "", false, "", "");
                iView.showClockInStatus(TYPE == WAKE, false, "");
            }
        } catch (Exception e10) {
            e10.printStackTrace();
        }
    }

    private void disposeGetClockMsg(MessageEvent messageEvent, int type) {
        try {
            if (messageEvent.getCode() == 0) {
                JSONArray dataArr = JSONArray.parseArray((String) messageEvent.getMessage());
                // Only the last element of the reply array is stored; an empty array throws here,
                // so nothing is saved and clock_share_date stays old, which lets getTip request
                // again on the next refresh.
                JSONObject obj = dataArr.getJSONObject(dataArr.size() - 1);
                switch (type) {
                    case 1:
                        SPUtils.put(context, "wake_tip_msg", obj.getString("content"));
                        break;
                    case 2:
                        SPUtils.put(context, "sleep_tip_msg", obj.getString("content"));
                        break;
                    case 3:
                        SPUtils.put(context, "wake_share_msg", obj.getString("content"));
                        break;
                    case 4:
                        SPUtils.put(context, "sleep_share_msg", obj.getString("content"));
                        break;
                }
                // Written after any successful reply, so one answer of the four is enough to stop
                // getTip for the rest of the local day.
                SPUtils.put(context, "clock_share_date", DateTime.now().toString("yyyy-MM-dd"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeClockIn(MessageEvent messageEvent) {
        String key = "";
        if (messageEvent.getCode() == 0) {
            // day is already shifted by -duringZoneNum, so it is shifted back here for display,
            // the same as the other clock-time paths.
            DateTime serverTime = DateTime.parse(day, DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).plusHours(CommonUtils.duringZoneNum());
            iView.showClockInStatus(TYPE == WAKE, true, serverTime.toString("HH:mm"));
            Context context2 = this.context;
            if (TYPE == WAKE) {
                key = "wake_share_msg";
            } else {
                key = "sleep_share_msg";
            }
            String shareMsg = (String) SPUtils.get(context2, key, context2.getResources().getString(TYPE == WAKE ? R.string.default_wake_share : R.string.default_sleep_share));
            // Unlike the other 195 posts, this one carries code 1. The screen is refreshed on both
            // success and failure so it reflects the server's state.
            EventBus.getDefault().post(new MessageEvent(195, 1, serverTime.toString("HH:mm")));
            freshInfo();
            return;
        }
        iView.showToastCenter((String) messageEvent.getMessage());
        freshInfo();
    }

    private void disposeGetClockIn(MessageEvent messageEvent) {
        String key = "";
        if (messageEvent.getCode() == 0) {
            JSONObject obj = JSONObject.parseObject((String) messageEvent.getMessage());
            LogUtil.e("+" + obj.toString());
            // Same forward shift as in disposeGetMainInfo, for the time the server holds.
            DateTime date = DateTime.parse(obj.getString("clock_time"), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")).plusHours(CommonUtils.duringZoneNum());
            iView.showClockInStatus(TYPE == WAKE, true, date.toString("HH:mm"));
            Context context2 = this.context;
            if (TYPE == WAKE) {
                key = "wake_share_msg";
            } else {
                key = "sleep_share_msg";
            }
            String shareMsg = (String) SPUtils.get(context2, key, context2.getResources().getString(TYPE == WAKE ? R.string.default_wake_share : R.string.default_sleep_share));
            EventBus.getDefault().post(new MessageEvent(195, 0, date.toString("HH:mm")));
        } else if (-1 == messageEvent.getCode()) {
            iView.showClockInStatus(TYPE == WAKE, false, "");
        } else {
            iView.showToastCenter((String) messageEvent.getMessage());
        }
    }

    private void freshInfo() {
        getTip();
        DateTime nowStr = new DateTime();
        int duringZoneNum = CommonUtils.duringZoneNum();
        // The current hour is moved back by duringZoneNum and passed through getTrueHour before
        // the period test, so period and requested date use the same shifted time as setClock.
        int hour = CommonUtils.getTrueHour(nowStr.getHourOfDay() - duringZoneNum);
        int type = getWakeOrSleep(hour, nowStr.getMinuteOfHour(), nowStr.getSecondOfMinute());
        TYPE = type;
        getCardStatus(nowStr.plusHours(-duringZoneNum).toString("yyyy-MM-dd"), type);
    }

    private void getTip() {
        // The compared date is the unshifted local date, unlike the date freshInfo requests.
        if (!CommonUtils.isEquals((String) SPUtils.get(context, "clock_share_date", ""), DateTime.now().toString("yyyy-MM-dd"))) {
            // The type numbers 1 to 4 passed here are the ones requestData gives
            // disposeGetClockMsg for events 178, 179, 176 and 177.
            AliFunction.getWakeShare(context, 3, -1);
            AliFunction.getSleepShare(context, 4, -1);
            AliFunction.getWakeTip(context, 1, -1);
            AliFunction.getSleepTip(context, 2, -1);
        }
    }

    // Wake period runs from 03:00:00 up to and including 12:00:00
    private int getWakeOrSleep(int hour, int minute, int second) {
        // For 07:00:00 the first test fails, giving WAKE; 12:00:00 fails the second test, giving
        // WAKE; 12:00:01 and 02:59:59 give SLEEP.
        return ((hour < 3 || hour >= 12) && (hour != 12 || minute != 0 || second != 0)) ? SLEEP : WAKE;
    }

    public void onResume() {
    }

    public void setClock() {
        // The moved-back time is kept in day so disposeClockIn can show it after the reply comes
        // back.
        day = new DateTime().plusHours(-CommonUtils.duringZoneNum()).toString("yyyy-MM-dd HH:mm:ss");
        AliFunction.clockIn(context, (String) SPUtils.get(context, "loginname", ""), TYPE, day);
    }

    public void startShare() {
        // The current period goes out as the event's code, so share handling can tell wake from
        // sleep.
        EventBus.getDefault().post(new MessageEvent(173, TYPE, ""));
    }
}
