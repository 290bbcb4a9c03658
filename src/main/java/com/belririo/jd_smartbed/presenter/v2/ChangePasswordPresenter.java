/*
 * Validates the old and new passwords locally, then sends a reset request with the stored login
 * name. The reply event either closes the screen or shows the server's error. The checks run in a
 * fixed order and stop at the first failure, each showing its own message.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.ChangePasswordView;

import org.apache.commons.lang3.StringUtils;

public class ChangePasswordPresenter {

    private ChangePasswordView iView;
    private Context context;
    private String newPassword;

    public ChangePasswordPresenter(Context context, ChangePasswordView iView) {
        this.context = context;
        this.iView = iView;
    }

    public void changePassword(String oldPassword, String newPassword1, String newPassword2) {
        // Stored before validation because the later checks read the field; newPassword2 is used
        // only in the match check.
        this.newPassword = newPassword1;
        if (StringUtils.isEmpty(oldPassword)) {
            iView.showError("原密码为空");
            return;
        } else if (6 > oldPassword.length()) {
            iView.showError("密码长度至少为6位");
            return;
        } else if (StringUtils.isEmpty(newPassword)) {
            iView.showError("新密码为空");
            return;
        } else if (6 > newPassword.length()) {
            iView.showError("密码长度至少为6位");
            return;
        } else if (!CommonUtils.matchPasswordRule(newPassword)) {
            iView.showError(context.getResources().getString(R.string.input_new_pw));
            return;
        }

        if (!newPassword.equals(newPassword2)) {
            iView.showError("密码不一致");
            return;
        } else if (CommonUtils.isEquals(oldPassword, newPassword)) {
            iView.showError("新密码不能与原密码相同");
            return;
        }
        // Clears any earlier error only once every check has passed.
        iView.hintError();
        AliFunction.resetPassword(context, oldPassword, newPassword, (String) SPUtils.get(context, "loginname", ""));
    }

    /**
     * explain: 数据的接受
     */
    public void requestData(MessageEvent messageEvent) {
        try {
            // Codes strictly between 20000 and 20005, that is 20001 to 20004, show the
            // token-expiry prompt for any event type and skip the switch.
            if (20000 < messageEvent.getCode() && 20005 > messageEvent.getCode()) {
                //过期提醒
                iView.showTokenError();
                return;
            }
            switch (messageEvent.getEventType()) {
                case 106:
                    disposeResetPassword(messageEvent);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * explain: 处理重置密码回调
     */
    private void disposeResetPassword(MessageEvent messageEvent) {
        // Success shows a centered toast and returns to the previous screen; otherwise the event
        // message is shown as an inline error.
        if (messageEvent.getCode() == 0) {
            iView.showToastCenter("修改密码成功");
            iView.forwardBefore();
        } else {
            String s = (String) messageEvent.getMessage();
            iView.showError(s);
        }
    }
}
