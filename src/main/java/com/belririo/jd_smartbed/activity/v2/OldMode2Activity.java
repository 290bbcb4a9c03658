/*
 * Elderly-mode screen. It runs an OldModePresenter as OldModeView and a BedCtrlPresenter as
 * CtrlView, and passes each MessageEvent to both. The presenters drive the UI back through
 * callbacks: connectStart connects to the bed after a short delay, showRemote swaps a
 * RemoteJDFragment into the remote container, and dialogs handle token expiry and exit. The bed
 * link follows visibility, with both presenters resumed in onResume and the bed disconnected in
 * onPause. A Wi-Fi state receiver lives from onCreate to onDestroy. Back goes to the launcher
 * instead of closing, so the mode is left only through the exit dialogs, which store old_mode as
 * false and jump away.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.fragment.v2.remote.RemoteJDFragment;
import com.belririo.jd_smartbed.presenter.BedCtrlPresenter;
import com.belririo.jd_smartbed.presenter.v2.OldModePresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.util.ui.CircleProgress;
import com.belririo.jd_smartbed.util.wifi.NetStateReceiver;
import com.belririo.jd_smartbed.view.CtrlView;
import com.belririo.jd_smartbed.view.OldModeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 老人模式
 */

@ContentView(R.layout.activity_old_mode2)
public class OldMode2Activity extends Base2Activity implements OldModeView, CtrlView {
    /**
     * The same instance must be passed to both registerReceiver and unregisterReceiver.
     */
    NetStateReceiver wiFiStatusReceiver = new NetStateReceiver();
    private OldModePresenter mPresenter;
    private BedCtrlPresenter bedCtrlPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is read right after super.onCreate, so its injected field must already be
        // set by then.
        toolbar.setNavigationIcon(R.mipmap.icon_exit);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClose();
            }
        });
        // The activity is passed to both presenters as the context and as their view callback.
        mPresenter = new OldModePresenter(this, this);
        bedCtrlPresenter = new BedCtrlPresenter(this, this);
        initReceiver();
    }

    private void showClose(){
        // Confirming stores old_mode as false in shared preferences and jumps through
        // goSetCloseAll. Cancelling does nothing.
        AlertDialogUtils.showChooseDialog(this, "您确认退出老人模式吗？", "退出", "取消", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                SPUtils.put(OldMode2Activity.this, "old_mode", false);
                JumpUtils.goSetCloseAll(OldMode2Activity.this);
            }
        }, new AlertDialogUtils.OnChooseCancelListener() {
            @Override
            public void onClick() {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The mode presenter resumes first, then the bed presenter.
        mPresenter.onResume();

        bedCtrlPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The bed is disconnected on every pause, so the link does not stay open while the screen
        // is hidden.
        bedCtrlPresenter.disconnect();
    }

    @Override
    public void onBackPressed() {
        try {
            // Back opens the home screen without calling super, so this activity is not finished
            // and stays in its task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Here that exception is caught and printed.
            unregisterReceiver(wiFiStatusReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//监听wifi状态
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//监听wifi是打开还是关闭
        registerReceiver(wiFiStatusReceiver, intentFilter);
    }
    @Override
    public void showTokenError() {
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                CommonUtils.clearSP(OldMode2Activity.this);
                JumpUtils.goLogin(OldMode2Activity.this);
            }
        });
    }

    @Override
    public void showTokenErrorOld() {

    }

    /**
     * Points to the most recent fragment placed by showRemote.
     */
    RemoteJDFragment oldRemoteJDFragment;

    @Override
    public void showRemote(int clickType) {
        try {
            {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // 开启一个Fragment事务
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Each call builds a fresh fragment, and replace removes whatever was in fl_remote
                // before.
                oldRemoteJDFragment = new RemoteJDFragment();
                transaction.replace(R.id.fl_remote, oldRemoteJDFragment);
                // This commit is still allowed after the state has been saved, though the change
                // may then be lost if the activity is recreated.
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(String name) {
        CommonUtils.showToastTipsCenter(this, name);
    }

    @Override
    public void showExitDialog(String tips) {
        // The message and button text come from string resources. Confirming does the same as
        // confirming in showClose.
        AlertDialogUtils.showInfoDialog2(this, " ", getResources().getString(R.string.exit_old_tip), getResources().getString(R.string.exit_old_ok), new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                SPUtils.put(OldMode2Activity.this, "old_mode", false);
                JumpUtils.goSetCloseAll(OldMode2Activity.this);
            }
        });
    }

    @Override
    public void connectStart(String macAddress) {
        // The 100 ms delayed connect is posted on the looper of the calling thread, with
        // macAddress captured by the lambda.
        new Handler().postDelayed(() -> bedCtrlPresenter.connect(macAddress), 100);
    }

    @Override
    public void showFragmentToast(String name) {
        CommonUtils.showToastTipsCenter(this, name);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent messageEvent) {
        // Every event goes to both presenters, the bed presenter first.
        bedCtrlPresenter.requestData(messageEvent);
        mPresenter.requestData(messageEvent);
    }

    /**
     * These CtrlView callbacks are empty, so calls to them have no effect on this screen.
     */
    @Override
    public void dismissLoading() {

    }

    @Override
    public void setISWifi(boolean iswifi) {

    }

    @Override
    public void showCtrlToast(String txt) {

    }

    /**
     * The following views are filled by xUtils injection from the layout set in ContentView.
     */
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @ViewInject(R.id.tv_progress)
    private TextView tvProgress;
    @ViewInject(R.id.iv_load)
    private ImageView ivLoad;
    @ViewInject(R.id.iv_tip)
    private ImageView ivTip;

    @ViewInject(R.id.iv_edit)
    private ImageView ivEdit;
    @ViewInject(R.id.tv_bed_name)
    private TextView tvBedName;

    @ViewInject(R.id.cp_time)
    private CircleProgress cpTime;
    @ViewInject(R.id.cl_progress)
    private ConstraintLayout clProgress;
}
