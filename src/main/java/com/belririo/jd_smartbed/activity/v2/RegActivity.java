/*
 * One phone-number and SMS-code screen serves both registration and password recovery, chosen by
 * Constants.REG_RES_FLAG. A value of 1 shows the recovery title and hides the protocol text and
 * checkbox; any other value shows the registration form. Taps go to RegPresenter (requestCode,
 * checkValidateNum), and the presenter answers through RegView: send-code countdown labels, inline
 * error text, the HUD, and forwardPassword. The confirm button is enabled only while the code
 * field has text, tracked by the TextWatcher tw, which is added in onCreate and removed in
 * onDestroy. requestData receives EventBus events on the main thread and hands them to the
 * presenter.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.presenter.v2.RegPresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.Constants;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.util.tool.TextClick;
import com.belririo.jd_smartbed.view.RegView;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 注册页面
 */
@ContentView(R.layout.activity_reg2)
public class RegActivity extends Base2Activity implements RegView {
    @ViewInject(R.id.et_new_account)
    private EditText etPhone;
    @ViewInject(R.id.tv_error)
    private TextView tvError;
    @ViewInject(R.id.et_code)
    private EditText etCode;
    @ViewInject(R.id.bt_confirm)
    private Button btConfirm;
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.cbReg)
    private CheckBox cbReg;
    @ViewInject(R.id.tv_send_code)
    private TextView tvSendCode;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_reg_protocol)
    private TextView tvTip2;

    private KProgressHUD hud;
    private RegPresenter regPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(RegActivity.this);
            }
        });
        // Starts disabled; tw enables it once the code field holds at least one character.
        btConfirm.setEnabled(false);
        etCode.addTextChangedListener(tw);
        regPresenter = new RegPresenter(this,this);
        // Any flag other than 1 shows the registration layout, but only flag 0 makes confirm and
        // getCode require the checkbox.
        if (Constants.REG_RES_FLAG != 1) {
            tvTitle.setText(R.string.register);
            tvTip2.setVisibility(View.VISIBLE);
            cbReg.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(R.string.password_found);
            tvTip2.setVisibility(View.INVISIBLE);
            cbReg.setVisibility(View.INVISIBLE);
        }
        initLoad();
        initData();
    }
    private void initLoad(){
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("等待..");
        // Cancelling the HUD only logs; the presenter is not told, so a request in flight carries
        // on.
        listener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtil.e("++++++fuck auto dismiss");
            }
        };
        hud.setCancellable(listener);
    }
    DialogInterface.OnCancelListener listener;
    private void initData(){
        try {
            SpannableStringBuilder style = new SpannableStringBuilder(getResources().getString(R.string.tv_reg_protol));
            // Offsets 19 to 25 and 26 to 32 of tv_reg_protol become two click spans: TextClick()
            // and TextClick(1). Each transparent background span hides the highlight. The string
            // must be at least 32 characters long, otherwise setSpan throws
            // IndexOutOfBoundsException, which this catch does not handle.
            style.setSpan(new TextClick(),19,25, 1);
            style.setSpan(new BackgroundColorSpan(Color.TRANSPARENT),19,25,1);
            style.setSpan(new TextClick(1),26,32,1);
            style.setSpan(new BackgroundColorSpan(Color.TRANSPARENT),26,32,1);
            // LinkMovementMethod delivers touches on the text to the span click handlers; without
            // it the spans do not react.
            tvTip2.setMovementMethod(LinkMovementMethod.getInstance());
            tvTip2.setText(style);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        regPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same tw instance added in onCreate.
        etCode.removeTextChangedListener(tw);
    }

    @Event(value = R.id.bt_confirm)
    private void confirm(View v) {
        // The global double-click guard drops a quick repeat tap.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (Constants.REG_RES_FLAG == 0 && !cbReg.isChecked()) {
            CommonUtils.showShortToastTips(this, "注册前请先阅读并勾选条款");
        } else {
            // Passes the raw text of both fields; checks on format and length are left to the
            // presenter.
            regPresenter.checkValidateNum(etPhone.getText().toString(),etCode.getText().toString());
        }
    }

    @Event(value = R.id.tv_send_code)
    private void getCode(View v) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (Constants.REG_RES_FLAG == 0 && !cbReg.isChecked()) {
            CommonUtils.showShortToastTips(this, "请先勾选并同意用户协议与隐私政策");
        } else {
            regPresenter.requestCode(etPhone.getText().toString());
        }
    }

    @Override
    public void initButton() {
        try {
            // Restores the clickable first-time send label. initButton2 does the same with the
            // resend label.
            tvSendCode.setText(getResources().getString(R.string.send_code));
            tvSendCode.setTextColor(getResources().getColor(R.color.bt_small_blue));
            tvSendCode.setClickable(true);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initButton2() {
        try {
            tvSendCode.setText(getResources().getString(R.string.re_send_code));
            tvSendCode.setTextColor(getResources().getColor(R.color.bt_small_blue));
            tvSendCode.setClickable(true);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refrehButton(int s) {
        try {
            if (tvSendCode != null) {
                // Shows the remaining count s in the had_send format. Locale.ENGLISH keeps the
                // digits ASCII. The label stays unclickable until initButton or initButton2 runs.
                tvSendCode.setText(String.format(Locale.ENGLISH, getResources().getString(R.string.had_send), s));
                tvSendCode.setTextColor(getResources().getColor(R.color.bt_small_blue));
                tvSendCode.setClickable(false);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        try {
            hud.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoading() {
        try {
            hud.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTokenError() {
        // After the user confirms, shared preferences are cleared and then the login screen opens.
        AlertDialogUtils.showWarmDialog5(this, "由于您长时间未使用京造好眠，请您重新登录", "确认",
                new AlertDialogUtils.OnChooseConfirmListener() {
                    @Override
                    public void onClick() {
                        CommonUtils.clearSP(RegActivity.this);
                        JumpUtils.goLogin(RegActivity.this);
                    }
                });
    }

    @Override
    public void showToastCenter(String str) {
        CommonUtils.showToastTipsCenter(RegActivity.this, str);
    }

    @Override
    public void forwardPassword() {
        JumpUtils.goPasswordCloseSelf2(RegActivity.this);
    }

    @Override
    public void showToast(String msg) {
        // Shows messages in the inline tvError field rather than as a toast; hideError hides it
        // again.
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(msg);
    }

    @Override
    public void hideError() {
        tvError.setVisibility(View.INVISIBLE);
    }

    @Override
    public void goH5(int flag) {
        JumpUtils.goProtocol(this, flag);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent messageEvent) {
        // Runs on the main thread (ThreadMode.MAIN) because the presenter may update views from
        // it.
        regPresenter.requestData(messageEvent);
    }

    @Override
    public boolean isAgreeProtocol() {
        // Returns true without reading cbReg; the agreement is checked in confirm and getCode
        // before the presenter is called.
        return true;
    }

    TextWatcher tw = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // Checks only the code field; an empty phone field still leaves confirm enabled.
                btConfirm.setEnabled(s.toString().length() > 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
