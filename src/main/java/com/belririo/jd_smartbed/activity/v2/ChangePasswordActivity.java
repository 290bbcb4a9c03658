/*
 * Collects the old password and the new one typed twice, and hands all three raw texts to
 * ChangePasswordPresenter. The presenter answers through the view methods here: hintError and
 * showError for the error line, showToastCenter, forwardBefore to close the screen, and
 * showTokenError for an expired login. Server replies arrive as EventBus MessageEvents on the main
 * thread and go to the presenter unread. The presenter must therefore exist, which onCreate
 * ensures, before any reply can come.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.presenter.v2.ChangePasswordPresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.ChangePasswordView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改密码: the old password and the new one twice; a changed password returns to the screen before.
 */
@ContentView(R.layout.activity_change_password)
public class ChangePasswordActivity extends Base2Activity implements ChangePasswordView {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.et_old_pw)
    private EditText etOldPw;
    @ViewInject(R.id.et_pw)
    private EditText etPw;
    @ViewInject(R.id.et_pw2)
    private EditText etPw2;
    @ViewInject(R.id.tv_error)
    private TextView tvError;

    private ChangePasswordPresenter changePasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(v -> JumpUtils.closeSelf(ChangePasswordActivity.this));
        // The presenter keeps this activity both as its context and as its ChangePasswordView.
        changePasswordPresenter = new ChangePasswordPresenter(this, this);
    }

    @Event(R.id.bt_confirm)
    private void confirm(View view) {
        // A click that ButtonUtils.isFastDoubleClick flags is dropped, so one tap sends one
        // request.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // Nothing is checked here; empty fields go through as empty strings and the presenter
        // decides what is wrong.
        changePasswordPresenter.changePassword(etOldPw.getText().toString(), etPw.getText().toString(), etPw2.getText().toString());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent messageEvent) {
        changePasswordPresenter.requestData(messageEvent);
    }

    @Override
    public void forwardBefore() {
        JumpUtils.closeSelf(this);
    }

    @Override
    public void hintError() {
        // INVISIBLE rather than GONE keeps the error line's space, so the fields do not shift when
        // it hides.
        tvError.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(String error) {
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(error);
    }

    @Override
    public void showToastCenter(String toast) {
        CommonUtils.showToastTipsCenter(this, toast);
    }

    @Override
    public void showTokenError() {
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                // Stored preferences are cleared first, then the login screen opens.
                CommonUtils.clearSP(ChangePasswordActivity.this);
                JumpUtils.goLogin(ChangePasswordActivity.this);
            }
        });
    }
}
