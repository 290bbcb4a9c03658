/*
 * Shows the user's sleep and wake times. onResume first displays the cached "user_info" JSON, then
 * requests fresh user info. A reply of event type 122 is displayed and written back to the cache,
 * together with "userid". A code of 20002 on any event is treated as a token error.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.WorkRestView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class WorkRestPresenter {
    private Context context;
    private WorkRestView iView;
    private JSONObject appUser;

    public WorkRestPresenter(Context context, WorkRestView iView) {
        this.context = context;
        this.iView = iView;
    }

    public void onResume() {
        try {
            // The "{}" default makes showInfo throw on the missing "rest_switch", so nothing is
            // shown until the fresh reply arrives.
            appUser = new JSONObject((String) SPUtils.get(context, "user_info", "{}"));
            showInfo(appUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AliFunction.getUserInfo(context, (String) SPUtils.get(context, "loginname", ""));
    }

    private void showInfo(JSONObject appUser) {
        try {
            LogUtil.e("++++showInfo+");
            if (1 == appUser.getInt("rest_switch")) {
                // When "rest_switch" is 1, each time is cut to its first five characters, so
                // "22:30:00" becomes "22:30". A missing key throws before either setter runs,
                // leaving the view unchanged.
                String startTime = appUser.getString("sleep_time").length() > 5 ? appUser.getString("sleep_time").substring(0, 5) : appUser.getString("sleep_time");
                String endTime = appUser.getString("wake_time").length() > 5 ? appUser.getString("wake_time").substring(0, 5) : appUser.getString("wake_time");
                iView.setSleepTime(startTime);
                iView.setWakeTime(endTime);
            } else {
                iView.setSleepTime("关闭");
                iView.setWakeTime("关闭");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestData(MessageEvent messageEvent) {
        try {
            // Checked before the event type, so a token error on any event clears the loading
            // indicator and stops handling.
            if (20002 == messageEvent.getCode()) {
                iView.dismissLoading();
                iView.showTokenError();
                return;
            }
            if (messageEvent.getEventType() == 122) {
                disposeUserInfo(messageEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeUserInfo(MessageEvent messageEvent) {
        try {
            JSONObject object;
            if (messageEvent.getCode() == 0) {
                object = new JSONObject((String) messageEvent.getMessage());
                // The view is updated before saving. If "id" is missing, getInt throws after the
                // display has changed, and neither "userid" nor "user_info" is cached.
                showInfo(object);
                SPUtils.put(context, "userid", object.getInt("id"));
                SPUtils.put(context, "user_info", object.toString());
            } else {
                iView.showToastCenter((String) messageEvent.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
