/*
 * Shows the authorization code of one bed as text and as a QR image, with its expiry, and asks for
 * a new code on request. The intent's device_id goes into AuthorizationOutPresenter together with
 * the activity as context and view. The presenter fills the screen through setAuthTextCode,
 * setQRCode and setExpirationTime, and reports through showToast, showTokenError and
 * dismissLoading. Server answers reach the presenter through requestData.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.presenter.v2.AuthorizationOutPresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.AuthorizaitonOutView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 授权: shares the bed of the intent's device_id, with AuthorizationOutPresenter: its authorization
 * code as text and as a QR code, until when it holds, and a new code on request.
 */
@ContentView(R.layout.activity_authorization_out)
public class AuthorizationOutActivity extends Base2Activity implements AuthorizaitonOutView {

    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;
    @ViewInject(R.id.iv_qr)
    private ImageView ivQr;
    @ViewInject(R.id.tv_code)
    private TextView tvCode;
    @ViewInject(R.id.tv_time)
    private TextView tvTime;
    /**
     * Holds the device id it was given at creation. The activity never reads the id again.
     */
    private AuthorizationOutPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.closeSelf(AuthorizationOutActivity.this);
            }
        });
        // A missing device_id extra reaches the presenter as null.
        mPresenter = new AuthorizationOutPresenter(this, this, getIntent().getStringExtra("device_id"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to the screen.
        mPresenter.onResume();
    }

    @Event(R.id.bt_refresh)
    private void refresh(View view) {
        // The button only asks the presenter for a new code. The text, QR and expiry change only
        // when the setters below are called.
        mPresenter.refreshCode();
    }

    /**
     * Left empty, so any authorization state passed in changes nothing on screen.
     */
    @Override
    public void showAuthInfo(boolean isAuth) {
    }

    @Override
    public void setExpirationTime(String s) {
        // The expiry string is put into the auth_expiration format, which must hold one %s.
        tvTime.setText(String.format(getResources().getString(R.string.auth_expiration), s));
    }

    @Override
    public void setQRCode(Bitmap bitmap) {
        ivQr.setImageBitmap(bitmap);
    }

    @Override
    public void setAuthTextCode(String authTextCode) {
        tvCode.setText(authTextCode);
    }

    @Override
    public void dismissLoading() {
        // Delegates to the base activity's dismissLoadingDialog.
        dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToastTipsCenter(this, msg);
    }

    @Override
    public void showTokenError() {
        // The message asks the user to log in again. On confirm, clearSP runs before goLogin opens
        // the login screen.
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                CommonUtils.clearSP(AuthorizationOutActivity.this);
                JumpUtils.goLogin(AuthorizationOutActivity.this);
            }
        });
    }

    /**
     * Empty: the user and bed details passed in are not shown on this screen.
     */
    @Override
    public void setInfo(String bindUserName, String bindUserPhone, String bedNickName, String bedType, String deviceId) {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        // Delivered on the main thread and handed on unchanged, so the presenter sees every
        // MessageEvent this screen receives.
        mPresenter.requestData(event);
    }
}
