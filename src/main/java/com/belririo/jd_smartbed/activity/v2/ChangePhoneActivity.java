/*
 * Runs a two-step phone change on one screen. Step one shows the present phone, filled by
 * initUserPhone, and its password; step two shows the new phone and a code, and showNext swaps the
 * two panels. The confirm button and the send-code link only forward raw field texts to
 * ChangePhonePresenter. The presenter drives the screen back through the view methods, including
 * the countdown on the send-code link. Replies come as EventBus MessageEvents on the main thread
 * and are handed on to the presenter.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.presenter.v2.ChangePhonePresenter;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.ChangePhoneView;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 更换手机号: first the present phone and its password, then the new phone and the code sent to
 * it; once changed, the account logs in again under the new phone.
 */
@ContentView(R.layout.activity_change_phone)
public class ChangePhoneActivity extends Base2Activity implements ChangePhoneView {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.ll_step_one)
    private LinearLayout llStepOne;
    @ViewInject(R.id.ll_step_two)
    private LinearLayout llStepTwo;
    @ViewInject(R.id.et_phone)
    private EditText etPhone;
    @ViewInject(R.id.et_pw)
    private EditText etPw;
    @ViewInject(R.id.et_new_account)
    private EditText etNewPhone;
    @ViewInject(R.id.et_code)
    private EditText etCode;
    @ViewInject(R.id.tv_send_code)
    private TextView tvSendCode;
    @ViewInject(R.id.tv_error)
    private TextView tvError;
    @ViewInject(R.id.bt_confirm)
    private Button btConfirm;

    private ChangePhonePresenter changePhonePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(v -> JumpUtils.closeSelf(ChangePhoneActivity.this));
        changePhonePresenter = new ChangePhonePresenter(this, this);
    }

    @Event(R.id.bt_confirm)
    private void confirm(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // The same button serves both steps and always sends all four fields; which step is being
        // confirmed is left to the presenter.
        changePhonePresenter.changePhone(etPhone.getText().toString(), etPw.getText().toString(),
                etNewPhone.getText().toString(), etCode.getText().toString());
    }

    @Event(R.id.tv_send_code)
    private void getCode(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // The code goes to the number typed as the new phone, not to the present one.
        changePhonePresenter.getCode(etNewPhone.getText().toString());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent messageEvent) {
        changePhonePresenter.requestData(messageEvent);
    }

    @Override
    public void forwardLogin() {
        // the stored login is the old phone's, so it is cleared before the login screen opens
        CommonUtils.clearSP(this);
        JumpUtils.goLogin(this);
    }

    @Override
    public void hintError() {
        // INVISIBLE keeps the error line's space, so the form does not jump.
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
    public void initUserPhone(String phone) {
        etPhone.setText(phone);
    }

    @Override
    public void initButton() {
        try {
            // initButton and initButton2 differ only in the label, first send or resend, and both
            // make the link tappable again; a missing string resource is only printed and leaves
            // the link as it was.
            tvSendCode.setText(getResources().getString(R.string.send_code));
            tvSendCode.setClickable(true);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initButton2() {
        try {
            tvSendCode.setText(getResources().getString(R.string.re_send_code));
            tvSendCode.setClickable(true);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refrehButton(int seconds) {
        try {
            // Locale.ENGLISH keeps the seconds in ASCII digits whatever the device language. The
            // link stays untappable while the countdown runs, so no second code can be asked for
            // until initButton or initButton2 turns it back on.
            tvSendCode.setText(String.format(Locale.ENGLISH, getResources().getString(R.string.had_send), seconds));
            tvSendCode.setClickable(false);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNext() {
        llStepOne.setVisibility(View.GONE);
        llStepTwo.setVisibility(View.VISIBLE);
        // From here the button reads confirm, since it now finishes the change.
        btConfirm.setText(R.string.confirm);
    }
}
