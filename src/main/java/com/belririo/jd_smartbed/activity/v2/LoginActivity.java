/*
 * Login screen: the layout and views are injected from annotations, and button clicks pass the
 * phone and password text to a LoginPresenter or open the registration screen. The presenter is
 * built in onCreate, follows the activity through onResume and close, and answers through the
 * LoginView callbacks: loading spinner, toasts, going to the home page, a token-expired dialog and
 * a one-time keyboard prompt. A MessageEvent received by requestData is handed to the same
 * presenter on the main thread. Pressing back twice within two seconds ends the whole process.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.presenter.LoginPresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.LoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_login2)
public class LoginActivity extends Base2Activity implements LoginView {
    /**
     * Assigned in onCreate, so every click, event and lifecycle callback below can use it without
     * a null check.
     */
    private LoginPresenter loginPresenter;

    @ViewInject(R.id.etPhone)
    private EditText etPhone;
    @ViewInject(R.id.etPw)
    private EditText etPw;
    private KProgressHUD hud;
    @ViewInject(R.id.tvForget)
    private TextView tvForget;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so the focused field stays above the soft keyboard, instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The presenter gets the application context, and the activity only in its role as the
        // LoginView callback target.
        loginPresenter = new LoginPresenter(getApplicationContext(),this);
    }

    // 标志位，键盘只自动弹出一次
    private boolean isOnCreate = true;
    @Override
    protected void onResume() {
        super.onResume();
        loginPresenter.onResume();

    }

    @Override
    protected void onPause() {
        // The keyboard is hidden and any spinner dismissed when the screen pauses, so neither
        // stays over the next screen.
        CommonUtils.hideInput(this);
        super.onPause();
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Called after super.onDestroy so the presenter can release its resources once the
        // activity is gone.
        loginPresenter.close();
    }
    // 是否退出
    private boolean isExit = false;
    /**
     * Any message it receives clears isExit, which closes the two-second window for a second back
     * press.
     */
    private Handler exitHadler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }

    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 0 s arms the exit and schedules the reset for 2 s. A second
            // press at 1.5 s kills the process, while a press at 2.5 s only arms it again.
            if (!isExit) {
                isExit = true;
                Toast.makeText(LoginActivity.this, "再按一次退出程序！", Toast.LENGTH_SHORT).show();
                exitHadler.sendEmptyMessageDelayed(0, 2000);
                // The first press returns here without calling super.
                return false;
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Event(R.id.btnSure)
    private void login(View view) {
        // Both fields are passed as raw, untrimmed strings. Any checking is left to the presenter.
        loginPresenter.login(etPhone.getText().toString(),etPw.getText().toString());
    }
    @Event(R.id.btnSure2)
    private void reg(View view) {
        // The register button and the forget link open the same screen and differ only in the
        // argument, 0 here and 1 below.
        JumpUtils.goReg2(this,0);
    }
    @Event(R.id.tvForget)
    private void forget(View view) {
        JumpUtils.goReg2(this,1);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent messageEvent) {
        loginPresenter.requestData(messageEvent);
    }
    @Override
    public void showTokenError() {
        // The confirm button clears the stored preferences and opens the login screen again.
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                CommonUtils.clearSP(LoginActivity.this);
                JumpUtils.goLogin(LoginActivity.this);
            }
        });
    }

    @Override
    public void showToast(String string) {
        CommonUtils.showToastTips(this,string);
    }

    @Override
    public void forwardHomePage() {
    JumpUtils.goHome(this);
    }

    @Override
    public void showLoading() {
        try {
            // Each call builds a new HUD and overwrites the reference. Any exception while showing
            // is caught and printed.
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("等待..");
            hud.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoading() {
        try {
            // The null check covers onPause running before showLoading was ever called.
            if (hud != null && hud.isShowing()) {
                hud.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showInput() {
        // isOnCreate lets only the first call schedule the keyboard. Later calls do nothing.
        if (isOnCreate) {
            // The 500 ms delay runs the focus request on the main looper after the screen has
            // settled.
            handler.postDelayed(runnable,500);
            isOnCreate = false;
        }
    }
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The delayed runnable can fire after the activity is closing, so it stops early
                // then.
                if (isDestroyed() || isFinishing()) return;
                // 获取焦点
                etPhone.setFocusable(true);
                // 获取焦点
                etPhone.setFocusableInTouchMode(true);
                // 请求焦点
                etPhone.requestFocus();
                // 显示出键盘
                InputMethodManager manager = (InputMethodManager) etPhone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //调用showSoftInput()方法，显示输入法，第一个参数就是是当前界面中的焦点视图
                try {
                    // This is wrapped on its own, so a failure to show the keyboard still leaves
                    // the focus on etPhone.
                    manager.showSoftInput(etPhone, InputMethodManager.SHOW_FORCED);
                }catch (Exception exception){
                    exception.printStackTrace();
                }

            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    };
}
