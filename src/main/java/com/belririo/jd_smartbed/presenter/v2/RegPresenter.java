/*
 * Runs a phone-number screen that either registers a new account or resets a password, depending
 * on Constants.REG_RES_FLAG. Input is checked here, and requests go out through AliFunction.
 * Replies come back as MessageEvents passed to requestData, which routes them by event type. A
 * code request (type 101) that succeeds starts a 60-second countdown on the view's button. A
 * successful code check (type 104) saves the token and name through SPUtils and moves to the
 * password step. checkValidateNum stores loginName, which disposeVerCode reads later, so it must
 * run before the type-104 reply arrives.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;

import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.Constants;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.RegView;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class RegPresenter {
    private Context context;
    private RegView iView;
    /**
     * Set when the countdown finishes and cleared when a new one starts.
     */
    private boolean endToTimer = false;
    private String loginName = "";

    public RegPresenter(Context context, RegView iView) {
        this.context = context;
        this.iView = iView;
        try {
            if (endToTimer) {
                iView.initButton();
                endToTimer = false;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for 60 seconds and ticks once per second, so the button shows the seconds left until a
     * new code can be requested.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                if (timer == null) {
                    return;
                }
                // Whole seconds left, rounded down: 59000 ms shows as 59.
                iView.refrehButton(Integer.parseInt(String.valueOf(millisUntilFinished)) / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            LogUtil.e("end counting");
            try {
                endToTimer = true;
                // Puts the button back into its normal state after the wait ends.
                iView.initButton2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void showCount() {
        try {
            endToTimer = false;
            timer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {

    }

    /**
     * 请求验证码
     */
    public void requestCode( String loginName) {
        if (StringUtils.isEmpty(loginName)) {
            iView.showToast("用户名为空！");
            return;
        }
        if (!CommonUtils.checkPhone2(context, loginName)) {
            iView.showToast("请输入正确的手机号！");
            return;
        }
        iView.showLoading();
        // An 11-character number that isHMPhoneLegal accepts loses its first three characters, so
        // eight are sent. The local parameter is changed, not the field.
        if (11 == loginName.length() && CommonUtils.isHMPhoneLegal(loginName)) {
            loginName = loginName.substring(3);
        }
        LogUtil.e("++++" + loginName);
        AliFunction.getVerCodeV2(context, loginName);
    }


    /**
     * Counts failed code requests. It only grows and nothing shown resets it.
     */
    private int error = 0;

    /**
     * 提交数据信息
     */
    public void checkValidateNum(String loginName, String pwd) {
        // Kept in the field because disposeVerCode needs the same name when the reply arrives.
        this.loginName = loginName;
        if (StringUtils.isEmpty(this.loginName)) {
            iView.showToast("手机号不能为空！");
            return;
        }
        if (!CommonUtils.checkPhone2(context, this.loginName)) {
            iView.showToast("请输入正确的手机号");
            return;
        }

        if (StringUtils.isEmpty(pwd)) {
            iView.showToast("验证码为空");
            return;
        }

        // Any code not exactly six characters long is rejected before a request is made.
        if (pwd.length() != 6) {
            iView.showToast("请输入正确的验证码");
            return;
        }
        iView.showLoading();
        if (11 == this.loginName.length() && CommonUtils.isHMPhoneLegal(this.loginName)) {
            this.loginName = this.loginName.substring(3);
        }
        LogUtil.e("++++" + this.loginName);
        // Mode 0 asks the server to verify a registration code; any other value sends "forget".
        String flag = Constants.REG_RES_FLAG == 0 ? "register" : "forget";
        AliFunction.verCode(context, this.loginName, pwd, flag);
    }

    /**
     * data 获取到了
     */
    public void requestData(MessageEvent event) {
        try {
            // Code 20002 is checked before the event type, so it takes priority over every type.
            // It clears the loading indicator and shows the token error.
            if (20002 == event.getCode()) {
                iView.dismissLoading();
                iView.showTokenError();
                return;
            }
            // Event types other than these three are ignored.
            switch (event.getEventType()) {
                case 104: // verify code result
                    disposeVerCode(event);
                    break;
                case 170: // open protocol page
                    disposeGoProtocol(event);
                    break;
                case 101: // request code result
                    disposeGetCode(event);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeGoProtocol(MessageEvent event) {
        iView.goH5(event.getCode());
    }

    private void disposeVerCode(MessageEvent event) {

        iView.dismissLoading();
        try {
            JSONObject jsonObject;
            if (event.getCode() == 0) {
                jsonObject = new JSONObject((String) event.getMessage());
                // The name was already cut to eight characters in checkValidateNum, so this check
                // only matches a name that was not cut there.
                if (11 == loginName.length() && CommonUtils.isHMPhoneLegal(loginName)) {
                    loginName = loginName.substring(3);
                }
                LogUtil.e("++++" + loginName);

                // In register mode a number that is already registered is turned away. In reset
                // mode (1) a number that is not registered is turned away. Any other flag value
                // leads to no action beyond closing the loading indicator.
                if (Constants.REG_RES_FLAG == 0) {
                    boolean flag = jsonObject.getBoolean("is_register");
                    if (flag) {
                        iView.showToast("该手机号已注册");
                    } else {
                        iView.hideError();
                        // The token and name are saved before forwardPassword, so the next screen
                        // can read them.
                        SPUtils.put(context, "alitoken", jsonObject.getString("token"));
                        SPUtils.put(context, "loginname", loginName);
                        SPUtils.put(context, "reg_name", loginName);
                        iView.forwardPassword();
                    }
                } else if (Constants.REG_RES_FLAG == 1) {
                    boolean flag = jsonObject.getBoolean("is_register");
                    if (flag) {
                        iView.hideError();
                        SPUtils.put(context, "alitoken", jsonObject.getString("token"));
                        SPUtils.put(context, "loginname", loginName);
                        SPUtils.put(context, "reg_name", loginName);
                        iView.forwardPassword();
                    } else {
                        iView.showToast("该手机号未注册");
                    }
                }
            } else {
                // On a failure code, the message is shown directly and is expected to be a String.
                iView.showToast((String) event.getMessage());
            }

        } catch (JSONException e) {
            // Raised when the reply lacks "is_register" or, where it is read, "token".
            iView.showToast("网络开小差了");
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码的返回值
     */
    private void disposeGetCode(MessageEvent event) {

        try {
            if (event.getCode() == 0) {
                iView.showToastCenter("请求验证码成功");
                showCount();
            } else {
                // Post-increment means failures with error at 0, 1 and 2 show the short message.
                // From the fourth failure on, the "try later" text is shown.
                if (error++ < 3) {
                    iView.showToast("请求验证码失败");
                } else {
                    iView.showToast("请求验证码失败,请稍后再试");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure, so the loading indicator from requestCode is
            // always dismissed.
            iView.dismissLoading();
        }
    }

}
