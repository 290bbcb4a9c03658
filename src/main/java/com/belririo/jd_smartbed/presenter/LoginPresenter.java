/*
 * Validates a phone number and password, starts a login request through AliFunction, and turns the
 * later login result event into stored session data or a message on the LoginView. login trims the
 * name and keeps it in loginName, and disposeLogin reads that same field when the result arrives,
 * so the result is matched to the latest login call. requestData is the entry point for result
 * events, and onResume chooses between the home page and the input form from the stored login
 * flag.
 */
package com.belririo.jd_smartbed.presenter;

import android.content.Context;

import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.LoginView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class LoginPresenter {

    private Context context;

    /**
     * Name as last passed to login, possibly trimmed; it is saved as "loginname" on success.
     */
    private String loginName = "";

    private LoginView iView;

    public LoginPresenter(Context context, LoginView view) {
        this.context = context;
        this.iView = view;
    }


    public void login(String name, String pwd) {
        loginName = name;
        // A name accepted by isHMPhoneLegal that is 11 characters long loses its first three, so
        // an 11-character input is sent as its last 8; names failing both checks stop here with a
        // toast.
        if (CommonUtils.isHMPhoneLegal(loginName)) {
            if (11 == loginName.length()) {
                loginName = loginName.substring(3);
            }
        } else if (!CommonUtils.isCPhoneLegal(loginName)) {
            iView.showToast("请检查您输入的手机号哦");
            return;
        }
        // Checked only after the name passes, so a 5-character password is rejected without any
        // request.
        if (pwd.length() < 6) {
            iView.showToast("请不少于6位的密码");
            return;
        }
        iView.showLoading();
        AliFunction.login(context, loginName, pwd);
    }

    public void requestData(MessageEvent messageEvent) {
        try {
            // Code 20002 is handled before the event type, so it ends loading and reports a token
            // error for any event.
            if (20002 == messageEvent.getCode()) {
                iView.dismissLoading();
                iView.showTokenError();
                return;
            }
            switch (messageEvent.getEventType()) {
                case 103:
                    disposeLogin(messageEvent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeLogin(MessageEvent messageEvent) {
        // Loading is dismissed first so the spinner closes whatever the result code.
        iView.dismissLoading();
        try {
            if (CommonUtils.isHMPhoneLegal(loginName) && 11 == loginName.length()) {
                loginName = loginName.substring(3);
            }
            LogUtil.e("++" + loginName);
            switch (messageEvent.getCode()) {
                case 0:
                    // On code 0 the message is a JSON string with "token" and a "user_info" object
                    // holding an integer "id"; a missing key throws JSONException, which is caught
                    // below and skips the home page.
                    JSONObject jsonObject = new JSONObject((String) messageEvent.getMessage());
                    SPUtils.put(context, "loginname", loginName);
                    SPUtils.put(context, "alitoken", jsonObject.getString("token"));
                    SPUtils.put(context, "from_login", true);
                    SPUtils.put(context, "loginstatus", true);
                    jsonObject = jsonObject.getJSONObject("user_info");
                    SPUtils.put(context, "userid", jsonObject.getInt("id"));
                    SPUtils.put(context, "user_info", jsonObject.toString());
                    iView.forwardHomePage();
                    break;
                case 2:
                    iView.showToast("网络开小差了");
                    break;
                case 20001:
                case 10006:
                case 10003:
                    iView.showToast((String) messageEvent.getMessage());
                    break;
                default:
                    iView.showToast("账号或密码错误，请重新输入");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        if ((Boolean) SPUtils.get(context, "loginstatus", false)) {
            iView.forwardHomePage();
        } else {
            iView.showInput();
        }
    }

    public void close() {
    }
}
