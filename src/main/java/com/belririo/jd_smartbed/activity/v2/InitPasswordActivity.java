/*
 * Sets a password after the code step, reading the static Constants.REG_RES_FLAG once in onCreate
 * to choose the title and whether the old-password field shows. The confirm button passes the
 * three raw field texts to InitPasswordPresenter, and replies come back as EventBus MessageEvents
 * on the main thread. The presenter answers through the view methods here: a KProgressHUD spinner
 * shown and hidden, toasts, a relogin dialog, or leaving through finishSelf or forwardLogin.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.presenter.v2.InitPasswordPresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.Constants;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.InitPasswordView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置密码: after the code of RegActivity, the password of a new account (REG_RES_FLAG 0) or of a
 * forgotten one (1); with 2 the old password is asked too.
 */
@ContentView(R.layout.activity_init_password)
public class InitPasswordActivity extends Base2Activity implements InitPasswordView {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.et_old_pw)
    private EditText etOldPw;
    @ViewInject(R.id.et_pw)
    private EditText etPw;
    @ViewInject(R.id.et_pw2)
    private EditText etPw2;
    @ViewInject(R.id.bt_confirm)
    private Button btConfirm;

    /**
     * Holds only the most recently created spinner; it is null until showLoading first runs.
     */
    private KProgressHUD hud;
    private InitPasswordPresenter initPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(v -> JumpUtils.closeSelf(InitPasswordActivity.this));
        // The flag is read only here, so a later change to REG_RES_FLAG does not retitle a screen
        // that is already open.
        tvTitle.setText(Constants.REG_RES_FLAG == 2 ? R.string.change_password : R.string.set_password);
        // With the field GONE its text is still sent, as an empty string unless something filled
        // it.
        etOldPw.setVisibility(Constants.REG_RES_FLAG == 2 ? View.VISIBLE : View.GONE);
        initPasswordPresenter = new InitPasswordPresenter(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground dismisses the spinner, so it is not still shown when the user
        // returns.
        dismissLoading();
    }

    @Event(R.id.bt_confirm)
    private void confirm(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // No checking here; the presenter judges the three texts.
        initPasswordPresenter.changePassword(etOldPw.getText().toString(), etPw.getText().toString(), etPw2.getText().toString());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent messageEvent) {
        initPasswordPresenter.requestData(messageEvent);
    }

    @Override
    public void forwardLogin() {
        JumpUtils.goLogin(this);
    }

    @Override
    public void finishSelf() {
        JumpUtils.closeSelf(this);
    }

    @Override
    public void showLoading() {
        try {
            // A new spinner is built on each call and stored in hud; any failure while creating or
            // showing it is only printed.
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("等待..");
            hud.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoading() {
        try {
            // The null check covers a dismiss before any showLoading, and isShowing skips a
            // spinner already gone.
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToastCenter(String str) {
        CommonUtils.showToastTipsCenter(this, str);
    }

    @Override
    public void showToast(String msg) {
        // showToast uses the plain toast, showToastCenter the centred one.
        CommonUtils.showToastTips(this, msg);
    }

    @Override
    public void showTokenError() {
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                // Preferences are cleared before the login screen opens.
                CommonUtils.clearSP(InitPasswordActivity.this);
                JumpUtils.goLogin(InitPasswordActivity.this);
            }
        });
    }
}
