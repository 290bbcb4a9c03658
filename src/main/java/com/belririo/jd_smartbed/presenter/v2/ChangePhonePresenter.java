/*
 * Runs a two-step phone number change. While isLogin is true, changePhone checks the current phone
 * and password and sends a login; a successful login reply stores the returned token, clears
 * isLogin and shows the second step. After that, changePhone checks the new phone and a six-digit
 * code and sends a verification. That reply either refuses an already registered number or sends
 * the change request, and the final reply sends the user to login. getCode requests a code
 * separately, and once the code is sent a 60-second countdown drives the button text.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;

import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.ChangePhoneView;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class ChangePhonePresenter {

    private ChangePhoneView iView;
    private Context context;
    /**
     * True during the first step; only a successful login reply sets it to false, which routes the
     * next changePhone call to the new-number branch.
     */
    private boolean isLogin = true;
    /**
     * Normalized new phone number from the second step, read again by disposeVerCode when the
     * verification reply arrives.
     */
    private String loginName = "";


    public ChangePhonePresenter(Context context, ChangePhoneView iView) {
        this.context = context;
        this.iView = iView;
        isLogin = true;
        try {
            if (endToTimer) {
                iView.initButton();
                endToTimer = false;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Shows the phone number stored as the login name, or an empty string when none is stored.
        iView.initUserPhone((String) SPUtils.get(context, "loginname", ""));
    }

    public void changePhone(String loginName, String password, String newLoginName, String verificationCode) {

        if (isLogin) {
            if (StringUtils.isEmpty(loginName)) {
                iView.showError("请输入原手机号");
                return;
            } else if (StringUtils.isEmpty(password)) {
                iView.showError("请输入密码");
                return;
            }
            // Numbers accepted by isHMPhoneLegal skip the isCPhoneLegal check, and an 11-character
            // one keeps only its last 8 characters before it is sent.
            if (CommonUtils.isHMPhoneLegal(loginName)) {
                if (11 == loginName.length()) {
                    loginName = loginName.substring(3);
                }
            } else if (!CommonUtils.isCPhoneLegal(loginName)) {
                iView.showError("请检查您输入的原手机号");
                return;
            }
            if (password.length() < 6) {
                iView.showError("请输入不少于6位的密码");
                return;
            }
            // The login reply arrives as event 103 and is handled by disposeLogin.
            AliFunction.login(context, loginName, password);
        } else {
            // Saved in the field so that disposeVerCode uses the same number when the reply
            // arrives.
            this.loginName = newLoginName;
            if (StringUtils.isEmpty(this.loginName)) {
                iView.showError("新手机号不能为空");
                return;
            } else if (!CommonUtils.checkPhone2(context, this.loginName)) {
                iView.showError("请输入正确的新手机号");
                return;
            }

            if (StringUtils.isEmpty(verificationCode)) {
                iView.showError("请输入验证码");
                return;
            } else if (verificationCode.length() != 6) {
                iView.showError("请输入正确的验证码");
                return;
            }
            // Same trimming as the first step: an 11-character number accepted by isHMPhoneLegal
            // keeps its last 8 characters before it is sent and stored.
            if (11 == this.loginName.length() && CommonUtils.isHMPhoneLegal(this.loginName)) {
                this.loginName = this.loginName.substring(3);
            }
            AliFunction.verCode(context, this.loginName,verificationCode,"replace");
        }
        // Reached only after the request for the current step has been sent, because every failed
        // check returns before this.
        iView.hintError();

    }

    /**
     * explain: 检查信息是否完整
     */
    private boolean canLogin(String loginName, String password) {
        if (StringUtils.isEmpty(loginName)) {
            iView.showError("请输入原手机号");
            return false;
        } else if (StringUtils.isEmpty(password)) {
            iView.showError("请输入密码");
            return false;
        }
        if (CommonUtils.isHMPhoneLegal(loginName)) {
            if (11 == loginName.length()) {
                loginName.substring(3);
            }
        } else if (!CommonUtils.isCPhoneLegal(loginName)) {
            iView.showError("请检查您输入的原手机号");
            return false;
        }
        if (password.length() < 6) {
            iView.showError("请输入不少于6位的密码");
            return false;
        }

        return true;
    }

    /**
     * explain:接受数据
     */
    public void requestData(MessageEvent messageEvent) {
        try {
            // Replies come back here by event type: 101 code sent, 103 login, 104 code
            // verification and 169 phone change; an exception in any handler is only printed.
            switch (messageEvent.getEventType()) {
                case 101: // 获取验证码
                    disposeGetCode(messageEvent);
                    break;
                case 103: // 登录
                    disposeLogin(messageEvent);
                    break;
                case 104: // 验证验证码
                    disposeVerCode(messageEvent);
                    break;
                case 169:
                    disposeModifyUserInfo(messageEvent);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * explain: 处理修改用户数据
     */
    private void disposeModifyUserInfo(MessageEvent messageEvent) {
        // Success shows a toast and goes to the login screen; failure shows the server message as
        // a toast.
        if (messageEvent.getCode() == 0) {
            iView.showToastCenter("更换手机号成功");
            iView.forwardLogin();
        } else {
            String s = (String) messageEvent.getMessage();
            iView.showToastCenter(s);
        }
    }

    /**
     * explain: 验证验证码
     */
    private void disposeVerCode(MessageEvent messageEvent) {

        try {

            if (messageEvent.getCode() == 0) {
                JSONObject jsonObject = new JSONObject((String) messageEvent.getMessage());
                // loginName was already trimmed in changePhone, so this applies only if the field
                // still holds an 11-character number of that kind.
                if (11 == loginName.length() && CommonUtils.isHMPhoneLegal(loginName)) {
                    loginName = loginName.substring(3);
                }
                LogUtil.e("++++" + loginName);
                // 更改手机号
                boolean isRegister = jsonObject.getBoolean("is_register");
                if (isRegister) {
                    iView.showError("该手机号已注册");
                } else { //未注册
                    AliFunction.changePhone(context, (String)SPUtils.get(context, "loginname", ""), loginName);
                }
            } else {
                String s = (String) messageEvent.getMessage();
                iView.showError(s);
            }

        } catch (JSONException e) {
            // A reply that is not valid JSON or lacks is_register shows a generic network toast.
            iView.showToastCenter("网络开小差了");
            e.printStackTrace();
        }

    }

    /**
     * explain: 处理获取验证码回调
     */
    private void disposeGetCode(MessageEvent messageEvent) {
        // The countdown starts only after the server reply reports the code as sent, not when the
        // button is tapped.
        if (messageEvent.getCode() == 0) {
            iView.showToastCenter("验证码已发送");
            showCount();
        } else {
            String s = (String) messageEvent.getMessage();
            iView.showToastCenter(s);
        }
    }

    /**
     * explain:点击获取验证码
     */
    public void getCode(String userName) {
        if (StringUtils.isEmpty(userName)) {
            iView.showError("请输入新手机号");
            return;
        } else if (!CommonUtils.checkPhone2(context, userName)) {
            iView.showError("请确认您输入的新手机号");
            return;
        }
        // The number is validated with checkPhone2 before trimming and is then sent trimmed, like
        // the other paths.
        if (11 == userName.length() && CommonUtils.isHMPhoneLegal(userName)) {
            userName = userName.substring(3);
        }
        LogUtil.e("++++" + userName);

        AliFunction.getVerCodeV2(context, userName);
        iView.hintError();
    }



    /**
     * explain: 倒计时
     */
    private boolean endToTimer = false;
    /**
     * Runs for 60 seconds with a tick each second; each tick passes the whole seconds left, e.g.
     * 59000 ms remaining shows 59.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            try {
                if (timer == null) {
                    return;
                }
                int i = Integer.parseInt(String.valueOf(millisUntilFinished));
                iView.refrehButton(i / 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            LogUtil.e("end counting");
            try {
                // Marks the countdown as finished and lets the view restore the button.
                endToTimer = true;
                iView.initButton2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * explain: 开始倒计时
     */
    private void showCount() {
        try {
            // Starting clears the finished flag so that it is true only after this run completes.
            endToTimer = false;
            timer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * explain: 登录回调
     */
    private void disposeLogin(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 0) {
            // The step flag is switched first, so the next changePhone call handles the new number
            // even if the token cannot be read.
            isLogin = false;

            JSONObject object;
            try {
                object = new JSONObject((String) messageEvent.getMessage());
                // The returned token is stored under alitoken.
                SPUtils.put(context, "alitoken", object.getString("token"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            iView.showNext();
        } else {
            String s = (String) messageEvent.getMessage();
            iView.showError(s);
        }
    }
}
