/*
 * Validates and submits a password for one of three flows chosen by Constants.REG_RES_FLAG: 0 sets
 * the first password for the name stored under "reg_name", 1 resets a forgotten password for
 * "loginname", and 2 changes it using the old password. changePassword checks the input and sends
 * the request, and the server's reply comes back as a MessageEvent through requestData, whose
 * handlers clear the loading state and report the result. password1 carries the new password from
 * changePassword to disposeInitPw, which stores it after a successful first setup.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.util.Constants;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.InitPasswordView;

import org.apache.commons.lang3.StringUtils;

public class InitPasswordPresenter {
    private Context context;
    private InitPasswordView iView;
    private String password1="";

    public InitPasswordPresenter(Context context,InitPasswordView  iView){
        this.context = context;
        this.iView = iView;
    }
    /**
     * Checks stop at the first failure with a toast: in flow 2 the old password must be non-empty
     * and at least 6 characters, then the new one must be non-empty, at least 6 characters and
     * equal to the confirmation; "abc12" fails on length, "abc123" against "abc124" fails on
     * match.
     */
    public void changePassword(String oldpassword,String newpassword1,String newpassword2) {
        // Assigned before validation, so even rejected input replaces the stored value.
        password1 = newpassword1;
        if(Constants.REG_RES_FLAG==2){
            if(StringUtils.isEmpty(oldpassword)){
                iView.showToast("原密码为空");
                return;
            }
            if(6>oldpassword.length()){
                iView.showToast("密码长度至少为6位");
                return;
            }

        }
        if (StringUtils.isEmpty(newpassword1)) {
            iView.showToast("新密码为空");
            return;
        }
        if (6 > newpassword1.length()) {
            iView.showToast("密码长度至少为6位");
            return;
        }
        if (!newpassword1.equals(newpassword2)) {
            iView.showToast("密码不一致");
            return;
        }
        // Loading is shown only after every check passes; an unknown flag value dismisses it at
        // once because no request is sent.
        iView.showLoading();

// 0,注册初始化;1,忘记密码修改;2,修改密码
        switch (Constants.REG_RES_FLAG) {
            case 0://注册初始化
                AliFunction.initPassword(context, password1, (String) SPUtils.get(context, "reg_name", ""));
                break;
            case  1://忘记密码修改
                AliFunction.initPassword(context, password1, (String) SPUtils.get(context, "loginname", ""));
                break;
            case 2://修改密码
                AliFunction.resetPassword(context, oldpassword,password1, (String) SPUtils.get(context, "loginname", ""));
                break;
            default:
                iView.dismissLoading();
                break;
        }

    }
    public void requestData(MessageEvent event){
        try {
            // 20002 is treated as a token error for any event type and is checked before
            // dispatching by type.
            if(20002 == event.getCode()) {
                iView.dismissLoading();
                iView.showTokenError();
                return ;
            }
            switch (event.getEventType()) {
                case 106:/*重置密码*/
                    disposeResetPw(event);
                    break;

                case 105:
                    disposeInitPw(event);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void disposeResetPw(MessageEvent event) {
        iView.dismissLoading();
        try {
            // A successful reply ends the screen only in flow 2; codes other than 0, 1 and 2 just
            // end loading.
            switch (event.getCode()) {
                case 0:
                    if (Constants.REG_RES_FLAG == 2) {
                        iView.showToastCenter("更改密码成功");
                        iView.finishSelf();
                    }
                    break;
                case 1:/*返回error信息*/
                    iView.showToast((String) event.getMessage());
                    break;
                case 2:/*error*/
                    iView.showToast("网络开小差了");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeInitPw(MessageEvent event) {
        iView.dismissLoading();
        try {
            switch (event.getCode()) {
                case 0:
                    // Flow 0 stores the password and then falls through into flow 1's branch, so
                    // both show success and go to login; flow 2 gets no reaction on success here.
                    switch (Constants.REG_RES_FLAG) {
                        case 0:
                            SPUtils.put(context, "password", password1);
                        case 1:
                            iView.showToastCenter("设置密码成功");
                            iView.forwardLogin();
                            break;
                    }
                    break;
                case 1:/*返回error信息*/
                    iView.showToast((String) event.getMessage());
                    break;
                case 2:/*error*/
                    iView.showToast("网络开小差了");
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
