/*
 * Hosts the two-tab main screen: a NoScrollViewPager holding a control fragment at position 0 and
 * a personal fragment at position 1, switched by tapping the bottom rows or by changePage.
 * onCreate builds both presenters, the pager, the tab handlers and a Wi-Fi broadcast receiver.
 * onResume resumes the presenters and, on the first resume only, routes the launching intent's
 * push extras; onNewIntent routes later intents the same way. The MainView and CtrlView callbacks
 * are what the two presenters call back into: toasts, the loading HUD, dialogs, navigation and
 * integer-coded events sent through CommonUtils.sendEvent. isWiFi remembers the last connectivity
 * seen, so initUI reacts only to transitions.
 */
package com.belririo.jd_smartbed.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.fragment.v2.MyFragment;
import com.belririo.jd_smartbed.activity.fragment.v2.remote.CtrlFragment;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.presenter.BedCtrlPresenter;
import com.belririo.jd_smartbed.presenter.MainPresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.StatusBarUtil;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.util.viewpager.NoScrollViewPager;
import com.belririo.jd_smartbed.util.wifi.NetStateReceiver;
import com.belririo.jd_smartbed.view.CtrlView;
import com.belririo.jd_smartbed.view.MainView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main3)
public class MainActivity extends Base2Activity implements MainView, CtrlView {
    @ViewInject(R.id.vp)
    private NoScrollViewPager vp;

    @ViewInject(R.id.iv_remote)
    private ImageView ivRemote;
    @ViewInject(R.id.iv_person)
    private ImageView ivPerson;
    @ViewInject(R.id.tv_remote)
    private TextView tvRemote;
    @ViewInject(R.id.tv_person)
    private TextView tvPerson;
    @ViewInject(R.id.ll_fullscreen)
    private LinearLayout llFullScreen;
    @ViewInject(R.id.ll_remote)
    private LinearLayout llRemote;
    @ViewInject(R.id.ll_person)
    private LinearLayout llPerson;
    /**
     * Filled from the two tab label texts in initTableLayout and read by MainAdapter.getPageTitle,
     * so only positions 0 and 1 are valid.
     */
    private String[] mTitles = new String[2];
    //网络状态接收者
    private NetStateReceiver wiFiStatusReceiver = new NetStateReceiver();
    /**
     * List order defines the pager positions, and changePage and setCurrentMenuTab assume exactly
     * two entries: 0 for control, 1 for personal.
     */
    private ArrayList<Fragment> mainFragments = new ArrayList<>();
    /**
     * Null until the first showLoading; each showLoading stores its new HUD here, and
     * dismissLoading, also run from onPause, closes the one stored.
     */
    private KProgressHUD hud;
    private MainAdapter adapter;
    /**
     * True between onResume and onPause; checkNetState only forwards events to mainPresenter while
     * this is set.
     */
    private boolean isOnResume = false;
    /**
     * Starts true, so the first initUI call does nothing while on Wi-Fi. Example: initUI sees
     * mobile data, flips this to false and sends event 155; a later call that sees Wi-Fi flips it
     * back and calls requestSelectBed.
     */
    private boolean isWiFi = true;
    /**
     * Makes onResume route the launching intent only once; intents arriving later come through
     * onNewIntent instead.
     */
    private boolean isOncreate = true;
    private MainPresenter mainPresenter;
    private BedCtrlPresenter bedCtrlPresenter;
    @ViewInject(R.id.cl_share)
    private ConstraintLayout clShare;
    /**
     * Bound to the main looper, so the delayed runnable runs initUI on the UI thread whichever
     * thread calls initPage.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance; each initPage call posts it again, so two quick calls queue two initUI
     * runs.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            initUI();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainPresenter = new MainPresenter(this, this);
        bedCtrlPresenter = new BedCtrlPresenter(this, this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // The adapter must be attached before initTableLayout calls setCurrentItem(0), or that
        // call has no pages to select.
        initDayPager();
        initTableLayout();
        initReceiver();
        checkNotify();
        mainPresenter.initUnDataUpReport();
    }


    @Override
    protected void onResume() {
        super.onResume();
        bedCtrlPresenter.onResume();
        mainPresenter.onResume();
        // getIntent here is the intent that started the activity; handling it in onResume rather
        // than onCreate means the presenters have already had onResume called.
        if (isOncreate) {
            LogUtil.e("++++++onResume" + (getIntent() == null));
            jpushDeal(getIntent());
            isOncreate = false;
        }
        isOnResume = true;
        // Reapplied on every resume because the status bar style is window-wide.
        changeStatusBarTextColor(vp.getCurrentItem());
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.e("++++++onNewIntent" + (getIntent() == null));
        jpushDeal(intent);
    }

    /**
     * The "fun" extra is checked on its own and switches the tab, using -1 when absent, which
     * changePage ignores. After that only one branch runs, in priority order: an "aim" string,
     * then a JMessageExtra JSON string, then the intent's data string parsed as JSON.
     */
    private void jpushDeal(Intent intent) {
        if (intent.hasExtra("fun")) {
            LogUtil.e("++++fun" + intent.getIntExtra("fun", -1));
            changePage(intent.getIntExtra("fun", -1));
        }
        if (intent.getStringExtra("aim") != null) {
            JSONObject s = new JSONObject();
            goCheckCard();
        } else if (intent.hasExtra("JMessageExtra")) {
            try {
                LogUtil.e("+++++1");
                // Gson returns null for a null string, hence the check; malformed JSON throws and
                // is caught below.
                JsonObject jsonObject = new Gson().fromJson(intent.getExtras().getString("JMessageExtra"), JsonObject.class);
                if (jsonObject != null) {
                    mainPresenter.disposeHWPush(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                LogUtil.e("+++++2");
                String s = intent.getDataString();
                if (s != null) {
                    LogUtil.d("+++++++++++++++++++" + s);
                    // A data string that is not JSON throws here and is swallowed by the catch,
                    // leaving the intent unhandled.
                    JsonObject jsonObject = new Gson().fromJson(s, JsonObject.class);
                    mainPresenter.disposeHWPush(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void changePage(int index) {
        try {
            LogUtil.e("+++changepage" + index);
            // Only 0 and 1 are accepted; e.g. 2 or the default -1 leave both the tab bar and the
            // pager unchanged.
            if (index > -1 && index < 2) {
                // The tab bar is set directly here before the pager moves; onPageSelected sets it
                // again when the page actually changes.
                setCurrentMenuTab(index);
                vp.setCurrentItem(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCurrentMenuTab(int index) {
        // Any index other than 0 or 1 leaves icons and text selection unchanged.
        switch (index) {
            case 0:
                ivRemote.setImageResource(R.mipmap.icon_main_3_remote_select);
                ivPerson.setImageResource(R.mipmap.icon_main_3_person_unselect);
                tvRemote.setSelected(true);
                tvPerson.setSelected(false);
                break;
            case 1:
                ivRemote.setImageResource(R.mipmap.icon_main_3_remote_unselect);
                ivPerson.setImageResource(R.mipmap.icon_main_3_person_select);
                tvRemote.setSelected(false);
                tvPerson.setSelected(true);
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
        // The bed connection is dropped on every pause; connectStart is the path that connects
        // again.
        bedCtrlPresenter.disconnect();
        // Keeps a loading HUD from staying on screen once the activity is no longer in the
        // foreground.
        dismissLoading();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainPresenter.closeRealm();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the catch keeps onDestroy from crashing then.
            unregisterReceiver(wiFiStatusReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {

            // Back sends the user to the home screen instead of calling super, so the activity is
            // kept rather than finished.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered here from onCreate and unregistered in onDestroy, so it listens for Wi-Fi network
     * and state changes for the whole activity lifetime.
     */
    void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(wiFiStatusReceiver, filter);
    }

    private void initTableLayout() {
        try {
            mTitles[0] = tvRemote.getText().toString();
            mTitles[1] = tvPerson.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            llRemote.setOnClickListener(v -> {
                try {
                    LogUtil.e("changge llRemote onChecked");
                    vp.setCurrentItem(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            llPerson.setOnClickListener(v -> {
                try {
                    LogUtil.e("changge llPerson onChecked");
                    vp.setCurrentItem(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Swiping is turned off, so pages change only through the row click handlers above or
            // changePage.
            vp.setNoScroll(true);
            vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    LogUtil.e("changge onPageSelected");
                    setCurrentMenuTab(position);
                    changeStatusBarTextColor(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // This white status-bar setup is replaced by changeStatusBarTextColor, which runs on
            // each onResume and page change.
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.white)
                    .autoStatusBarDarkModeEnable(true, 0.2f)
                    .navigationBarDarkIcon(true)
                    .navigationBarColor(R.color.white)
                    .init();
            // The tab bar is set explicitly because selecting the page the pager already shows may
            // not reach onPageSelected.
            setCurrentMenuTab(0);
            vp.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void changeStatusBarTextColor(int position) {
        LogUtil.e("Set immersionbar white text");
        // The same style is applied whatever the position: a transparent status bar with light
        // text and a white navigation bar with dark icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .autoStatusBarDarkModeEnable(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
        try {
            // The Flyme font colour call is wrapped separately so a failure there cannot undo the
            // style applied just above.
            ImmersionBar.with(this)
                    .flymeOSStatusBarFontColor(R.color.white)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDayPager() {
        try {
            if (mainFragments == null) {
                mainFragments = new ArrayList<>();
            }
            // Builds the fragments and adapter only while the list is empty, so a repeat call does
            // not add duplicate pages.
            if (mainFragments.size() == 0) {
                mainFragments.add(CtrlFragment.getInstance(this));
                mainFragments.add(MyFragment.getInstance(this));
                adapter = new MainAdapter(getSupportFragmentManager());
                vp.setAdapter(adapter);

                // With only two pages, a limit of 1 keeps both fragments alive whichever tab is
                // showing.
                vp.setOffscreenPageLimit(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initPage() {
        try {
            // Defers the connectivity check by 500 ms through the shared runnable instead of
            // running initUI at once.
            handler.postDelayed(runnable, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and grant results go to the presenter; the permission names are
        // not passed on and super is not called.
        mainPresenter.disposeRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void share() {
        mainPresenter.showShareDialog();
    }

    @Override
    public void showShareDialog(boolean isWake, String timeForPunch, String dateStr) {
        // Tapping the dialog's view calls showShareDialogV2 with the same values.
        AlertDialogUtils.showShareDialog(this, isWake, timeForPunch, dateStr, new AlertDialogUtils.OnChooseViewListener() {
            @Override
            public void onClick(View view) {
                showShareDialogV2(isWake, timeForPunch, dateStr);
            }
        });
    }

    @Override
    @Deprecated
    public void goCheckCard() {

    }


    @Override
    public void showShareDialogV2(boolean isWake, String timeForPunch, String dateStr) {

    }

    @Override
    public void dismissShareDialogV2() {
        AlertDialogUtils.dismissShareDialogV2();
    }

    @Override
    public void setShareTip(String msg) {
    }

    @Override
    public void setISWifi(boolean is) {

        // The argument is ignored; connectivity is re-read by initUI, which only acts when the
        // state changed from what isWiFi holds.
        initUI();

    }

    @Override
    public void showToast(String title) {
        CommonUtils.showToastTips(this, title);
    }

    @Override
    public void showLoading() {
        try {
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
            if (hud != null) {
                hud.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showTokenError() {
        // The dialog offers only a confirm button; confirming clears the saved preferences through
        // CommonUtils and then opens login.
        AlertDialogUtils.showInfoDialog2(this, "", "由于您长时间未使用京造好眠，请您重新登录", "确认", new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                CommonUtils.clearSP(MainActivity.this);
                JumpUtils.goLogin(MainActivity.this);
            }
        });
    }

    @Override
    @Deprecated
    public void showShareDetail(boolean flag) {
    }

    @Override
    public void showFragmentToast(String message) {
        CommonUtils.showToastTipsCenter(this, message);
    }

    @Override
    public void connectStart(String mac) {
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one; connect runs 100 ms later.
        new Handler().postDelayed(() -> bedCtrlPresenter.connect(mac), 100);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        bedCtrlPresenter.requestData(event);
        mainPresenter.requestData(event);
    }

    private void checkNetState(MessageEvent event) {
        // Unlike requestData, this forwards only to mainPresenter and only while the activity is
        // resumed.
        if (isOnResume) {
            mainPresenter.requestData(event);
        }
    }

    private void initUI() {
        // Counts as online only when the connection is Wi-Fi and connected; mobile data takes the
        // else branch.
        if (CommonUtils.isWifi(MainActivity.this) && CommonUtils.isConnected(MainActivity.this)) {
            if (!isWiFi) {
                isWiFi = true;
                mainPresenter.requestSelectBed();
            }
        } else {
            if (isWiFi) {
                isWiFi = false;
                CommonUtils.sendEvent(155, 0, "");
            }
        }

    }

    @Override
    public void showUpdate(String content, String detail, String url, String tip) {
        AlertDialogUtils.showUpdateDialog(this, content, detail, new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
                // On Wi-Fi the download starts at once; otherwise the user must confirm
                // downloading over a non-Wi-Fi network, and cancelling either dialog does nothing.
                if (CommonUtils.isWifi(MainActivity.this)) {
                    showToast(tip);
                    CommonUtils.downloadApp(MainActivity.this, url);
                } else {
                    AlertDialogUtils.showChooseDialog(MainActivity.this, getResources().getString(R.string.download_no_wifi), "确定", "取消", new AlertDialogUtils.OnChooseConfirmListener() {
                        @Override
                        public void onClick() {
                            showToast(tip);
                            CommonUtils.downloadApp(MainActivity.this, url);
                        }
                    }, new AlertDialogUtils.OnChooseCancelListener() {
                        @Override
                        public void onClick() {

                        }
                    });
                }
            }
        }, new AlertDialogUtils.OnChooseCancelListener() {
            @Override
            public void onClick() {

            }
        });
    }

    @Override
    public void showCtrlToast(String info) {
        CommonUtils.showToastTips(this, info);
    }

    @Override
    public void showRemote() {
        // The remote state is reported as event code 157 through CommonUtils.sendEvent rather than
        // by changing views here.
        CommonUtils.sendEvent(157, 0, "");

    }

    @Override
    public void showNoBed() {
        // Same pattern as showRemote, with event code 156.
        CommonUtils.sendEvent(156, 0, "");
    }

    @Override
    public void goNewBed() {
        JumpUtils.goAddBed(this);
    }

    @Override
    public void goAllBed() {
        JumpUtils.goAllBed(this);
    }

    @Override
    public void goSleeping() {
        JumpUtils.goSleeping(this);
    }

    private void checkNotify() {
    }

    private String getPushSDKName(byte nPlatType) {
        String platSDKName = "jpush";
        // Unknown bytes keep the "jpush" default, e.g. 2 gives "huawei" and 7 gives "jpush".
        switch (nPlatType) {
            case 8:
                platSDKName = "fcm";
                break;
            case 0:
                platSDKName = "jpush";
                break;
            case 1:
                platSDKName = "xiaomi";
                break;
            case 2:
                platSDKName = "huawei";
                break;
            case 3:
                platSDKName = "meizu";
                break;
            case 4:
                platSDKName = "oppo";
                break;
            case 5:
                platSDKName = "vivo";
                break;
        }
        return platSDKName;
    }

    private void handleOpenClick() {
    }

    /**
     * Serves the prebuilt fragments from mainFragments instead of creating them, and takes titles
     * from mTitles, so both must hold the same two positions.
     */
    private class MainAdapter extends FragmentPagerAdapter {

        public MainAdapter(FragmentManager fm) {
            // Only the page currently shown is moved to the RESUMED state; the other fragment
            // stays started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return mainFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {

            return mainFragments.get(position);

        }
    }

}
