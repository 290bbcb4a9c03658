/*
 * Runs one night of snore monitoring: it checks notification, recording and storage permissions,
 * starts and binds a foreground recording service, and counts elapsed sleep seconds from a
 * one-second RxJava tick that is routed through a main-thread handler. When monitoring stops, it
 * uploads the night's volume list through the presenter and may ask the server for a report.
 * Server replies arrive as EventBus MessageEvents on the main thread. requestData dispatches them
 * by type and then hands every event on to requestDataForSnore, which updates cached level and
 * side settings in SPUtils and decides what happens after the upload. The fields isStartSnore,
 * isRecord, uploadBack and startSleepTimeForCount are shared by the start, tick and stop paths, so
 * these paths must run in order: start time set, tick running, service bound, then stop.
 */
package com.belririo.jd_smartbed.activity.v3.snore;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.belririo.jd_smartbed.app.App;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.activity.v2.AllBedActivity;
import com.belririo.jd_smartbed.activity.v3.snore.tool.NightVolume;
import com.belririo.jd_smartbed.presenter.v3.SnorePresenter;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.ButtonUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.util.snore.SnoreAndDurationService2;
import com.belririo.jd_smartbed.util.tool.TextItem;
import com.belririo.jd_smartbed.util.tool.TextViewUtil;
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup;
import com.belririo.jd_smartbed.util.xpopup.LevelBottomPopup;
import com.belririo.jd_smartbed.ui.pop.SnoreAttachPopup;
import com.belririo.jd_smartbed.view.v3.SnoreView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Screen that starts and stops anti-snore monitoring, shows the live clock and elapsed sleep time,
 * and lets the user pick an intervention level; it also implements the presenter's SnoreView
 * callbacks.
 */
@ContentView(R.layout.activity_snore_sleep)
@SuppressWarnings("all")
public class SnoreSleepActivity extends Base2Activity implements SnoreView {
    /**
     * Message codes for MyHandler: STARTRECORD runs startRecording, STARTDURINGTIME drives the
     * self-reposting clock refresh, and HANLDER_UPDATE_TIME asks for one recount of the sleep
     * duration.
     */
    private final int STARTRECORD = 0x29a;
    private final int STARTDURINGTIME = 0x3e9;
    private final int HANLDER_UPDATE_TIME = 0x3ea;
    /**
     * Built while the activity object is constructed, so it binds to the main looper; every
     * message it handles therefore runs on the UI thread.
     */
    private MyHandler handler = new MyHandler(this);
    /**
     * Marked for xUtils view injection; initView passes it to ImmersionBar, so it has to be filled
     * before initView runs.
     */
    @ViewInject(R.id.fake_status_bar)
    View mFakeStatusBar;

    /**
     * The views from here down are assigned only by findViewById in initView; any method that
     * touches them before initView would see null.
     */
    RelativeLayout rlMain;
    ConstraintLayout clTip;
    LinearLayout llEnd;
    TextView tvSleepTime;
    LinearLayout llSnore;
    TextView tvTime;
    ImageView ivReport;
    ImageView ivLevel;
    ImageView ivSide;
    ImageView ivTip;
    Button btStart;
    Button btEnd;
    ImageView ivStar;
    Animation anim;
    LinearLayout llTestInfo;
    TextView tvTestInfo;
    /**
     * Created first in onCreate; stopMillion, uploadVolumes and uploadVolumesTip send their
     * uploads through its dataUpload2.
     */
    SnorePresenter mPresenter;

    /**
     * autoStart comes from the launching intent's "obj" extra; hadStart makes sure onResume starts
     * monitoring only once, even across later resumes.
     */
    private boolean autoStart = false;
    private boolean hadStart = false;
    /**
     * Copied from the "select_flag" preference only in initData; startFun uses it to choose
     * between starting and prompting to bind a bed.
     */
    private boolean CONNECT_STATUS = false;
    private int userId;
    private String deviceId;
    /**
     * isOnCreate lets initInfo run only on the first resume; isOnResume is true between onResume2
     * and onPause and keeps the clock and duration code from updating views while in the
     * background.
     */
    private boolean isOnCreate = true;
    private boolean isOnResume = false;
    /**
     * True from startRadio (through showRecord) until clickStopSnore; it decides whether back
     * navigation finishes or goes home, whether llEnd shows, and whether onDestroy has to stop
     * monitoring.
     */
    private boolean isStartSnore = false;
    private int sleepType = 0;
    private boolean isSelectBed = false;
    /**
     * Set in initInfo when the selected bed type has id 5; it gates the side icon and the side
     * checks before starting.
     */
    private boolean isDoubleStar = false;
    private String sleepTime = "";
    private String wakeTime = "";
    private String sleepStart = "";
    private String sleepEnd = "";
    /**
     * The old values are the confirmed server state; the new values hold a pending change until
     * the reply (event 211 for level, 239 for side) copies new into old.
     */
    private int oldLevel = 0;
    private int newLevel = 0;
    private int oldSide = 0;
    private int newSide = 0;
    /**
     * sleepStartTime feeds the clock-in hour check and canUpdateDuration; startSleepTimeForCount
     * is the base for countDuration and the report time window. setSleepStart and
     * disposeStartCountDuration always set both together.
     */
    private long sleepStartTime = 0;
    /**
     * Set by getLastAntiSnoreReport and reused when a failed report request is saved to
     * "fail_report".
     */
    private long endMillion;
    private long startSleepTimeForCount = 0;

    /**
     * Whole seconds since startSleepTimeForCount, written by countDuration and reset to 0 by
     * startRecord(true).
     */
    private int sleepDuration = 0;
    /**
     * The interval subscription behind the duration tick; startCountThread disposes any previous
     * one before replacing it.
     */
    Disposable mDisposable;

    Map<String, Integer> rawIdMap;
    int index;
    /**
     * Mirrored to the "isrecord" preference; stopMillion uploads the night only while this is
     * true.
     */
    private boolean isRecord = false;//是否在录音过程 包括正在启动
    /**
     * 打鼾检报告
     */
    private boolean hadSnoreReport = false;
    /**
     * Set just before stopMillion uploads; the event 246 branch in requestData acts only while it
     * is true and clears it first, so a reply is handled once.
     */
    private boolean uploadBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: presenter and cached ids first, then the intent extras (which may already
        // start the tick), then views, then the bed flag.
        super.onCreate(savedInstanceState);

        mPresenter = new SnorePresenter(this, this);

        rawIdMap = new HashMap<>();
        try {
            // SPUtils.get returns Object; if the cast fails the catch leaves userId at its field
            // default of 0.
            userId = (int) SPUtils.get(context, "userid", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            deviceId = (String) SPUtils.get(context, "deviceid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Both "obj" (Boolean) and "time" (Long) are read from the same launch. autoStart is
            // assigned first, so if "time" is missing its unboxing throws, the catch swallows it,
            // and autoStart stays set while the tick is never started.
            Intent it = getIntent();
            if (it != null && it.hasExtra("obj")) {
                boolean isStart = (boolean) it.getSerializableExtra("obj");
                autoStart = isStart;
                long time = (long) it.getSerializableExtra("time");
                // This starts the tick before initView, but the first tick is delivered through
                // the main looper, so it cannot arrive until onCreate has returned and the views
                // exist.
                setSleepStart(time);
                LogUtil.e("=======start=" + time + "," + isStart + "," + it.hasExtra("obj"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
        initData();
    }

    private void initData() {
        // Reads the same "select_flag" key that initInfo later loads into isSelectBed.
        CONNECT_STATUS = (boolean) SPUtils.get(context, "select_flag", false);
    }

    private void initView() {
        // ImmersionBar sizes the fake view to the status bar height and makes the navigation bar
        // transparent.
        ImmersionBar.setStatusBarView(this, mFakeStatusBar);
        ImmersionBar.with(this).transparentNavigationBar().init();
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar back arrow follows the same path as the system back key, through closeSelf.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });

        rlMain = findViewById(R.id.rlMain);
        clTip = findViewById(R.id.clTip);
        llEnd = findViewById(R.id.llEnd);
        tvSleepTime = findViewById(R.id.tvSleepTime);
        llSnore = findViewById(R.id.llSnore);
        tvTime = findViewById(R.id.tvTime);
        ivReport = findViewById(R.id.ivReport);
        ivLevel = findViewById(R.id.ivLevel);
        ivSide = findViewById(R.id.ivSide);
        ivTip = findViewById(R.id.ivTip);
        btStart = findViewById(R.id.btStart);
        btEnd = findViewById(R.id.btEnd);
        ivStar = findViewById(R.id.ivStar);
        llTestInfo = findViewById(R.id.llTestInfo);
        tvTestInfo = findViewById(R.id.tvTestInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume2 sets isOnResume and restarts the clock loop before any auto start, so the
        // first UI refresh already sees the resumed state.
        onResume2();

        // An intent-driven start goes straight to startRadio, skipping the permission and side
        // checks that the start button goes through.
        if (autoStart && !hadStart) {
            hadStart = true;
            startRadio();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
        // Removing STARTDURINGTIME breaks the self-reposting clock loop; onResume2 restarts it.
        // The duration interval keeps ticking in the background, but countDuration skips view
        // updates while isOnResume is false.
        handler.removeMessages(STARTDURINGTIME);
    }

    @Override
    public void onBackPressed() {
        // While monitoring runs, closeSelf moves to the home screen instead of finishing, so the
        // activity keeps counting.
        closeSelf();
    }

    private void onBack() {
        closeSelf();
    }

    @Override
    protected void onDestroy() {
        // If monitoring is active, stopAnti goes through clickStopSnore, which still calls
        // stopMillion(true) and may upload; only the clock-in is skipped.
        stopAnti();

        try {
            stopCountThread();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Passing null removes every pending handler message, including queued clock and duration
        // updates, before the activity is torn down.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();

    }

    @Event(R.id.tvTip)
    private void next(View v) {
        try {
            // Uses the full physical screen width from the system resources, so the tip popup
            // spans the display while anchored to clTip.
            int w = Resources.getSystem().getDisplayMetrics().widthPixels;
            new XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .atView(clTip)
                    .isCenterHorizontal(true)
                    .popupWidth(w)
                    .popupAnimation(PopupAnimation.NoAnimation)//设置动画
                    .hasShadowBg(false)
                    .hasNavigationBar(false)
                    .asCustom(new SnoreAttachPopup(this, "点击“开始睡觉”后，App将实时监测您的鼾声情况，遇到您打鼾时，床头会微微抬起进行干预，缓解您的打鼾症状，干预等级设置越高越容易触发干预。"))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Event(R.id.ivSide)
    private void showSide(View v) {
        // ButtonUtils debounces repeated taps by view id.
        if (ButtonUtils.isFastDoubleClick(R.id.ivSide))
            return;
        showUpdateSideDialog(false);
    }

    @Event(R.id.ivLevel)
    private void showLevel(View v) {
        if (ButtonUtils.isFastDoubleClick(R.id.ivLevel))
            return;

        // The popup marks the confirmed oldLevel as selected; a tap only sends a request, and
        // oldLevel changes when the server confirms with event 211.
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .atView(rlMain) // 依附于所点击的View，内部会自动判断在上方或者下方显示
                .dismissOnTouchOutside(true)
                .hasNavigationBar(false)
                .asCustom(new LevelBottomPopup(context, oldLevel, new LevelBottomPopup.OnClickListener() {
                    @Override
                    public void onClick(LevelBottomPopup popup, View view) {
                        // Row-to-level mapping: close 0, low 1, mid 2, high 3, very high 4,
                        // matching the labels in compareAntiLevel.
                        switch (view.getId()) {
                            case R.id.rlClose:
                                SnoreSleepActivity.this.setAntiLevel(0);
                                break;
                            case R.id.rlHigh:
                                SnoreSleepActivity.this.setAntiLevel(3);
                                break;
                            case R.id.rlLow:
                                SnoreSleepActivity.this.setAntiLevel(1);
                                break;
                            case R.id.rlMid:
                                SnoreSleepActivity.this.setAntiLevel(2);
                                break;
                            case R.id.rlVeryHigh:
                                SnoreSleepActivity.this.setAntiLevel(4);
                                break;
                            default:
                                break;
                        }
                    }
                }))
                .show();
    }

    @Event(R.id.btStart)
    private void startFun(View v) {
        if (ButtonUtils.isFastDoubleClick(R.id.btStart))
            return;

        // Without a bound bed the intervention cannot act, so the user is offered AllBedActivity
        // instead of starting.
        if (CONNECT_STATUS) {
            clickStartSnore();
        } else {

            new XPopup.Builder(context)
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(true)
                    .hasNavigationBar(false)
                    .asCustom(new ConfirmHasTitlePopup(context, 0, "温馨提示", "您的智能电动床还未绑定，绑定后才能触发打鼾干预功能哦！", "去绑定", "我知道了", new ConfirmHasTitlePopup.ConfirmClickListener() {
                        @Override
                        public void onAction(View view) {
                            switch (view.getId()) {
                                // Only the confirm button navigates; the other button just
                                // dismisses the popup.
                                case R.id.tvConfirm://去绑定按钮
                                    startActivity(new Intent(SnoreSleepActivity.this, AllBedActivity.class));
                                    break;

                                default:
                                    break;
                            }
                        }
                    }))
                    .show();
        }

    }

    @Event(R.id.btEnd)
    private void endFun(View v) {
        if (ButtonUtils.isFastDoubleClick(R.id.btEnd))
            return;

        // true allows the morning clock-in check before stopping.
        clickStopSnore(true);

        // Stops the rotation that startRadio attached to ivStar.
        ivStar.setVisibility(View.INVISIBLE);
        ivStar.clearAnimation();
    }

    public void showSleepSide(boolean showSide) {
        try {
            LogUtil.e("+++showSide" + showSide);
            ivSide.setVisibility(showSide ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startDuringHandler() {
        try {
            // Each call starts one chain that MyHandler reposts every second; onPause removes the
            // pending message to end it.
            handler.sendEmptyMessage(STARTDURINGTIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void showToast(String tips) {
        CommonUtils.showToastTips(this, tips);
    }

    public void closeSelfDelay() {
        // The one-second delay lets a toast show before the screen closes.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            JumpUtils.closeSelf(SnoreSleepActivity.this);
        }, 1000);
    }

    public void showDuringTime(int type, String sleepTime, boolean update) {
        // setSleepType passes update=false when the type has not changed, so repeating the same
        // type changes nothing.
        if (!update)
            return;
        switch (type) {
            // Types 0 and 1 hide the end panel; type 2 resets the duration text and shows it; type
            // 3 only shows it. Unknown types are ignored.
            case 0:
                try {
                    runOnUiThread(() -> {
                        llEnd.setVisibility(View.GONE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    runOnUiThread(() -> {
                        llEnd.setVisibility(View.GONE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    runOnUiThread(() -> {
                        // setSleepTime ignores its argument and formats sleepDuration, so the text
                        // reflects the current count, not the zeros built here.
                        setSleepTime(buildSleepTime(0, 0, 0));
                        llEnd.setVisibility(View.VISIBLE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    runOnUiThread(() -> {
                        llEnd.setVisibility(View.VISIBLE);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public void showPermissionDialog(boolean hasRecord, boolean hasStorage) {
        // The stored time is written only in onDenied, so a value of 0 means no recorded denial.
        long lastRequestTime = (long) SPUtils.get(context, "request_permission_record_time", 0l);
        long currentTime = System.currentTimeMillis();
        // The window is 1000*60*48 = 2,880,000 ms (48 minutes). A denial at time T followed by
        // another try at T+30 min gives 1,800,000 ≤ 2,880,000, so the user gets a toast and no
        // system prompt.
        if (lastRequestTime != 0 && currentTime - lastRequestTime <= 1000 * 60 * 48) {
            toast("为了您能正常使用打鼾干预等功能，请您前往 设置-应用-舒眠吧 手动设置录音和存储权限");
            return;
        }
        XXPermissions.with(context)
                // 申请单个权限
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Full grant starts monitoring directly through startRadio, without the
                        // double-side check that requestPermission applies.
                        if (all) {
                            startRadio();
                        } else {
                            toast("为了您能正常使用打鼾干预等功能，请您前往 设置-应用-舒眠吧 手动设置录音和存储权限");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Recording the denial time here arms the 48-minute throttle above.
                        SPUtils.put(context, "request_permission_record_time", currentTime);
                        // Builds a bitmask of what is still missing: 1 for recording, 2 for
                        // storage; for example both missing gives 3, which getPermissionName turns
                        // into the combined label.
                        int result = 0;
                        result += !XXPermissions.isGranted(context, Permission.RECORD_AUDIO) ? 1 : 0;
                        result += !XXPermissions.isGranted(context, Permission.Group.STORAGE) ? 2 : 0;
                        // never means the user chose not to be asked again, so a dialog explains
                        // the manual setting instead of a plain toast.
                        if (never) {
                            showPermissionDeniedDialog(getPermissionName(result));
                        } else {
                            toast("获取权限失败。为了您能正常使用打鼾干预等功能，请您前往 设置-应用-舒眠吧 手动设置" + getPermissionName(result));
                        }
                    }
                });
    }

    /**
     * 必须请求权限
     *
     * @param info
     */
    public void showPermissionDeniedDialog(String info) {

        // The missing permission name is appended to the generic tip; the confirm listener does
        // nothing beyond dismissing.
        AlertDialogUtils.showInfoDialog2(this, getResources().getString(R.string.permission_denied_title), getResources().getString(R.string.permission_denied_tip) + info, getResources().getString(R.string.snore_sleep_tip_know), new AlertDialogUtils.OnChooseConfirmListener() {
            @Override
            public void onClick() {
            }
        });
    }

    public void showSecondPage(boolean show) {
        // Inverted: show=true hides the monitoring panel llSnore.
        llSnore.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    public void setRestTime(String s) {

    }

    public void setRealTime(String s) {
        // Posted to the UI thread so that it can be called from any thread.
        runOnUiThread(() -> tvTime.setText(s));
    }


    /**
     * 开始录音
     */
    public void startRecord() {
        try {
            // A delay of 0 still queues STARTRECORD, so startRecording runs on a later turn of the
            // main loop instead of inside the caller.
            handler.sendEmptyMessageDelayed(STARTRECORD, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops messages once the activity has been collected or is finishing, then forwards each code
     * to the matching activity method.
     */
    private final class MyHandler extends Handler {
        WeakReference<SnoreSleepActivity> weakReference;

        public MyHandler(SnoreSleepActivity app) {
            weakReference = new WeakReference<SnoreSleepActivity>(app);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity app = weakReference.get();
            if (app == null) {
                return;
            }

            if (app.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case STARTRECORD:
                    SnoreSleepActivity.this.startRecording();
                    break;
                case STARTDURINGTIME:
                    SnoreSleepActivity.this.toUpdateAimDuringTime();
                    // Reposting itself one second later is what keeps the clock ticking; removing
                    // this message stops the loop.
                    sendEmptyMessageDelayed(STARTDURINGTIME, 1000L);
                    break;
                case HANLDER_UPDATE_TIME:
                    SnoreSleepActivity.this.countDuration();
                    break;
            }
        }
    }

    private void startRecording() {
        // The service is started and bound first, then the record flags and counters are reset.
        startSnoreService();
        startRecord(true);
    }
    /**
     * mService stays null until the bind completes; uploadVolume and stopMillion check for null
     * before reading the night's volumes.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SnoreSleepActivity.this.mService = ((SnoreAndDurationService2.MyBinder) service).getSnoreAndDuarationService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
     SnoreAndDurationService2 mService;

    private void startSnoreService() {
        Intent intent = new Intent(getApplicationContext(), SnoreAndDurationService2.class);
        // The "startRecord" extra is passed to the service with the start request.
        intent.putExtra("startRecord", true);
        // Android O and later require startForegroundService for a service started from here;
        // older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // Binding separately gives access to the service object through mServiceConnection;
        // BIND_AUTO_CREATE creates it if it is not running yet.
        Intent bindIntent = new Intent(getApplicationContext(), SnoreAndDurationService2.class);
        bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void setSleepTime(CharSequence sleepTime) {
        try {
            runOnUiThread(() -> {
                // Reads sleepDuration at the moment the runnable executes on the UI thread.
                String timeContact = getTime2(sleepDuration);
                tvSleepTime.setText(timeContact);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds and drops leading zero units; for example
     * 3725 gives 1 h, 2 min, 5 s, and 65 gives 1 min, 5 s. A zero minute is still printed when
     * hours are non-zero.
     */
    private String getTime(int time) {
        String result = "";
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = (time % 3600) % 60;
        if (hour == 0 && minute == 0) {
            result = second + "秒";
        } else if (hour == 0) {
            result = minute + "分钟" + second + "秒";
        } else {
            result = hour + "小时" + minute + "分钟" + second + "秒";
        }
        return result;
    }

    /**
     * Same split as getTime with the shorter minute unit; for example 125 gives 2 minutes and 5
     * seconds.
     */
    private String getTime2(int totalSecond) {
        String result = "";
        int hour = totalSecond / 3600;
        int minute = totalSecond % 3600 / 60;
        int second = (totalSecond % 3600) % 60;
        if (hour == 0 && minute == 0) {
            result = second + "秒";
        } else if (hour == 0) {
            result = minute + "分" + second + "秒";
        } else {
            result = hour + "小时" + minute + "分" + second + "秒";
        }
        return result;
    }

    public void stopService() {
        try {
            // Unbinds the connection made in startSnoreService before stopping the service.
            unbindService(mServiceConnection);
            stopService(new Intent(getApplicationContext(), SnoreAndDurationService2.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTipDialog(String tip) {
        // Uses the application context so the toast does not hold the activity.
        runOnUiThread(() -> CommonUtils.showToastTips(getApplicationContext(), tip));
    }

    public void showRecord(boolean show) {
        try {
            // true shows the end button and hides start and report; false restores the idle
            // layout. It also writes isStartSnore.
            btStart.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
            btEnd.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            setStartSnore(show);
            ivReport.setVisibility(!show ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadVolume() {
        try {
            LogUtil.e("++AliClient上传数据" + (mService != null));
            if (mService != null) {
                uploadVolumes(mService.getListAllNightSnore());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes any earlier subscription first so that only one tick stream drives countDuration.
     */
    public void startCountThread() {
        LogUtil.e("==snore== startCountThread");
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        // interval(0, 1, SECONDS) fires at once and then every second on RxJava's computation
        // scheduler; observeOn moves delivery to the main thread, and each tick posts one
        // HANLDER_UPDATE_TIME message.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Message message = new Message();
                        message.what = HANLDER_UPDATE_TIME;
                        handler.sendMessage(message);
                        LogUtil.e("==snore== doing" + aLong);
                    }
                });
    }

    /**
     * Both steps are needed: disposing stops new ticks, and removeMessages drops ticks that are
     * already queued.
     */
    public void stopCountThread() {
        try {
            if (mDisposable != null)
                mDisposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            handler.removeMessages(HANLDER_UPDATE_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTestInfo(int snoreSample, int snoreThreshold, int snoreSampleLength, boolean antiFlag, float
            snoreLeast, boolean isQuite, double[] result, boolean isSnore, float[][] predictResult) {
        try {
            // Expects result to hold at least four values and predictResult[0] at least three;
            // shorter arrays throw and are caught, leaving the old text.
            String s = "干预阀值：" + snoreThreshold + "\n当前样本干预包数：" + snoreSample + "\n当前样本总长度：" +
                    snoreSampleLength + "\n是否处于干预状态：" + antiFlag + "\n当前分贝：" + snoreLeast + "\n当前是否安静：" + isQuite + "\n当前是否打鼾：" +
                    isSnore + "\n\n当前是环境安静判断参数(max,average,std)：" + 450 + "," + 30 + "," +
                    40 + "\n环境结果(max,average,std,db)：\n" + "max=" + result[0] + ",\navg=" + result[1] + ",\nstd=" + result[2] + ",\nwav_db=" + result[3] + "," + "\n" +
                    "当前算法返回参数结果（0-梦话 1-打鼾 2-其他）：" +
                    getMaxFlaot(predictResult[0][0], predictResult[0][1], predictResult[0][2]) + "\n" +
                    "当前算法返回参数对较（0-梦话 1-打鼾 2-其他）：" + "\n" + predictResult[0][0] + ",\n" + predictResult[0][1] + ",\n" +
                    predictResult[0][2] + "\n" +
                    "哪个数字最大就处于哪个状态";
            tvTestInfo.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index (0, 1 or 2) of the largest of three values; ties go to the later index.
     * For example 0.2, 0.7, 0.1 gives 1, and 0.4, 0.4, 0.1 also gives 1.
     */
    private int getMaxFlaot(float a, float b, float c) {
        int max = 0;
        if (c < b) {
            if (b < a) {
                max = 0;
            } else {
                max = 1;
            }
        } else {
            if (c < a) {
                max = 0;
            } else {
                max = 2;
            }
        }
        return max;
    }

    public void goMainDelay() {
        // Closes one second later, so the preceding tip can show first.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    JumpUtils.closeSelf(SnoreSleepActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    @Override
    public void receiveEvent(MessageEvent event) {

    }

    @Override
    public void getSnoreInfoFailure(String s) {

    }

    @Override
    public void getSnoreInfoSuccess(int i, String s) {

    }

    @Override
    public void modifyAntiLevelFailure(String s) {

    }

    @Override
    public void modifyAntiLevelSuccess() {

    }


    /**
     * ThreadMode.MAIN delivers events on the main thread, so the handlers reached from requestData
     * can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData2(MessageEvent event) {
        requestData(event);
    }

    public void onResume2() {
        isOnResume = true;
        LogUtil.e("进入前台");
        // initInfo loads cached level, bed and side only on the first resume; later resumes only
        // restart the clock.
        if (isOnCreate) {
            isOnCreate = false;
            initInfo();
        }
        freshTimeCount();
    }

    private void freshTimeCount() {
        startDuringHandler();

    }

    public void toUpdateAimDuringTime() {
        if (isOnResume) {
            try {
                // Formats the current wall time as 24-hour HH:mm in the default locale.
                String showTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                setRealTime(showTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Keeps the end panel in step with isStartSnore on every tick.
            llEnd.setVisibility(isStartSnore ? View.VISIBLE : View.GONE);
        }


    }

    private void setSleepType(int type, String sleepTime) {
        if (type == sleepType) {
            showDuringTime(type, sleepTime, false);
        } else {
            sleepType = type;
            showDuringTime(type, sleepTime, true);
        }

    }

    private void initInfo() {
        // isSelectBed is read again here, separately from CONNECT_STATUS.
        isSelectBed = (boolean) SPUtils.get(context, "select_flag", false);
        try {
            String anti_info = (String) SPUtils.get(context, "anti_info", "{}");
            // Any cached value longer than "{}" is parsed; the default "{}" triggers a server
            // fetch, whose reply (event 212) fills the cache.
            if (anti_info.length() > 2) {
                JSONObject jo = new JSONObject(anti_info);
                if (jo.has("snore_level")) {
                    oldLevel = jo.getInt("snore_level");
                    newLevel = oldLevel;
                }
            } else {//进行请求
                AliFunction.getAntiSnoreConfByUserId(context, userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (isSelectBed) {
                String bedInfo = (String) SPUtils.get(context, "select_bed_info", "{}");
                String bedType = (String) SPUtils.get(context, "select_bed_type", "{}");
                JSONObject jo = new JSONObject(bedInfo);
                JSONObject joType = new JSONObject(bedType);

                // The double-side flag needs both an "id" field and the value 5; a missing id
                // gives false.
                isDoubleStar = (joType.has("id")) && (5 == joType.getInt("id"));
                showSleepSide(isDoubleStar);

                // A missing "bed_side" leaves oldSide at 0, which the side checks treat as no side
                // chosen.
                if (jo.has("bed_side")) {
                    oldSide = jo.getInt("bed_side");
                    newSide = oldSide;
                }
            } else {
                isDoubleStar = false;
                showSleepSide(isDoubleStar);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestData(MessageEvent event) {

        switch (event.getEventType()) {
            // Each type is routed to one handler here; every event, except those where the 246
            // branch returns early, then also goes through requestDataForSnore.
            case 212:
                dispoeGetAntiSnoreInfo(event);
                break;
            case 211:
                disposeUpdateAntiLevel(event);
                break;
            case 239:
                disposeSelectBedSide(event);
                break;
            case 246:
                if (uploadBack) {
                    uploadBack = false;
                    try {
                        // 60*60*3*1000 = 10,800,000 ms (3 hours). A session started 2 hours ago
                        // gives 7,200,000 ≤ 10,800,000, so it counts as too short: the state is
                        // reset and the screen closes without a report.
                        if (60 * 60 * 3 * 1000 >= System.currentTimeMillis() - startSleepTimeForCount) {
                            changeIsRecord(false);
                            showRecord(false);
                            showTipDialog(context.getResources().getString(R.string.record_too_short));
                            goMainDelay();
                            // Returning skips requestDataForSnore for this event.
                            return;
                        } else {
                            int snoreTimes = (int) SPUtils.get(context, "snore_times", 0);
                            // With a long enough session, a zero "snore_times" count asks for a
                            // report with sign false, so disposeGetReport ignores the reply; a
                            // non-zero count asks with sign true so the reply opens the report.
                            if (snoreTimes == 0) {
                                changeIsRecord(false);
                                showTipDialog(context.getResources().getString(R.string.record_no_snore));
                                getLastAntiSnoreReport(false);
                                //未检测到打鼾
                                showRecord(false);
                                return;
                            } else {
                                changeIsRecord(false);
                                record(1);
                                getLastAntiSnoreReport(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        requestDataForSnore(event);
    }

    private void disposeSnoreTest(MessageEvent event) {
        try {
            // Each value is cast from the map; a missing key makes unboxing throw, which the catch
            // swallows, leaving the test panel unchanged.
            Map<String, Object> message = (Map<String, Object>) event.getMessage();
            Integer snoreInPool = (Integer) message.get("snoreInPool");
            Integer snoreThreshold = (Integer) message.get("snoreThreshold");
            Integer snorePoolLength = (Integer) message.get("snorePoolLength");
            Boolean antiFlag = (Boolean) message.get("antiFlag");
            Float leastVoice = (Float) message.get("leastVoice");
            Boolean leastIsQuiet = (Boolean) message.get("leastIsQuiet");
            double[] volumeInfos = (double[]) message.get("volumeInfos");
            Boolean leastIsSnoring = (Boolean) message.get("leastIsSnoring");
            float[][] leastSnoreResult = (float[][]) message.get("leastSnoreResult");
            showTestInfo(snoreInPool, snoreThreshold, snorePoolLength, antiFlag, leastVoice, leastIsQuiet, volumeInfos, leastIsSnoring, leastSnoreResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispoeGetAntiSnoreInfo(MessageEvent event) {
        try {
            dismissProgress();
            // A code of 0 means success: the reply JSON replaces the cached "anti_info" and its
            // level becomes oldLevel; newLevel is left as it was.
            if (event.getCode() == 0) {
                JSONObject jo = new JSONObject((String) event.getMessage());
                SPUtils.put(context, "anti_info", jo.toString());
                if (oldLevel != jo.getInt("snore_level")) {
                    oldLevel = jo.getInt("snore_level");
                }

            } else {
                // On failure the screen shows the server message and closes after one second.
                showToast((String) event.getMessage());
                goMainDelay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeSelectBedSide(MessageEvent event) {
        try {
            dismissProgress();
            if (event.getCode() == 0) {
                // Commits the pending side only after the server confirms, then writes it back
                // into the cached bed JSON so initInfo reads it next time.
                oldSide = newSide;
                String bedInfo = (String) SPUtils.get(context, "select_bed_info", "{}");
                JSONObject jo = new JSONObject(bedInfo);
                jo.put("bed_side", oldSide);
                SPUtils.put(context, "select_bed_info", jo.toString());
            } else {
                showToast((String) event.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void disposeUpdateAntiLevel(MessageEvent event) {
        //请求服务器返回
        try {
            dismissProgress();
            if (event.getCode() == 0) {
                // Commits the pending level, then re-fetches the configuration; that reply (event
                // 212) refreshes the cache and dismisses the new progress indicator.
                oldLevel = newLevel;
                initAntiInfo(oldLevel);
                LogUtil.e("fragment设置打鼾强度成功 为 " + compareAntiLevel(oldLevel));
                try {
                    String antiInfo = (String) SPUtils.get(context, "anti_info", "{}");
                    JSONObject jsonObject = new JSONObject(antiInfo);
                    // Marks in the cached configuration that a level has been set at least once.
                    jsonObject.put("snore_level_first", 1);
                    SPUtils.put(context, "anti_info", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // After the level changes, a double-side bed with intervention on and no side
                // chosen triggers the side prompt.
                updateSideInfo();


            } else {
                showToast((String) event.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateSideInfo() {
        // Sides 1 and 2 are the only values treated as chosen; anything else, including the
        // default 0, counts as unset.
        if (isDoubleStar && oldLevel != 0 && oldSide != 1 && oldSide != 2) {
            showUpdateSideDialog(true);
        }
    }

    private void initAntiInfo(int level) {
        // Shows progress until dispoeGetAntiSnoreInfo dismisses it.
        showProgress("");
        int userId = (int) SPUtils.get(context, "userid", -1);
        AliFunction.getAntiSnoreConfByUserId(context, userId);
    }

    public int getOldLevel() {
        return oldLevel;
    }

    public int getOldSide() {
        return oldSide;
    }

    public void setAntiLevel(int level) {
        // Only newLevel changes here; oldLevel and the popup selection follow once event 211
        // reports success.
        newLevel = level;
        showProgress("");
        int userId = (int) SPUtils.get(context, "userid", -1);
        AliFunction.modifyAntiSnoreConf(context, userId, newLevel);
    }

    @Deprecated
    public void showUpdateSideDialog(boolean auto) {
        toast("选边暂未开放");
    }

    public void setAntiSide(int side) {
        // Uses the stored login name and device id; the reply arrives as event 239.
        newSide = side;
        showProgress("");
        String loginName = (String) SPUtils.get(context, "loginname", "");
        String deviceId = (String) SPUtils.get(context, "deviceid", "");
        AliFunction.selectBedSide(context, loginName, deviceId, newSide);
    }

    public void clickStartSnore() {
        checkPermission();
    }

    public void closeSecondPage() {
        showSecondPage(false);
        checkPermission();
    }

    private void checkPermission() {
        // Notification permission is checked first because a foreground service needs it to show;
        // without it the user only gets a toast and no request is made.
        if (XXPermissions.isGranted(context, Permission.NOTIFICATION_SERVICE)) {
            boolean recordGranted = XXPermissions.isGranted(context, Permission.RECORD_AUDIO);
            boolean storagreGranted = XXPermissions.isGranted(context, Permission.Group.STORAGE);
            // Both recording and storage must be granted before the side check and the start.
            if (recordGranted && storagreGranted) {
                checkDoubleStartSideSelect();
            } else {
                showPermissionDialog(recordGranted, storagreGranted);
            }
        } else {
            showToast("为了您能正常使用打鼾干预等功能，请前往 设置-应用-" + context.getResources().getString(R.string.jd_sleep) + "-通知 打开通知权限");
        }
    }

    private void checkDoubleStartSideSelect() {
        // A double-side bed with intervention on needs a chosen side (1 or 2) before monitoring
        // may start.
        if (isDoubleStar && oldLevel != 0 && (oldSide != 1 && oldSide != 2)) {
            showToast("请选择干预边");
        } else {
            startRadio();
        }
    }

    public void requestPermission() {

        // Unlike showPermissionDialog, this path has no 48-minute throttle, records no denial
        // time, and routes a full grant through the side check.
        XXPermissions.with(context)
                // 申请单个权限
                .permission(Permission.RECORD_AUDIO)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            checkDoubleStartSideSelect();
                        } else {
                            showToast("权限尚未授权");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        int result = 0;
                        result += !XXPermissions.isGranted(context, Permission.RECORD_AUDIO) ? 1 : 0;
                        result += !XXPermissions.isGranted(context, Permission.Group.STORAGE) ? 2 : 0;
                        if (never) {
                            showPermissionDeniedDialog(getPermissionName(result));
                        } else {
                            showToast("获取权限失败。为了您能正常使用打鼾干预等功能，请您前往 设置-应用-听话的床 手动设置" + getPermissionName(result));
                        }
                    }
                });
    }

    /**
     * Maps the 1/2 bitmask from onDenied to a label; 0 or any other value gives the generic word.
     */
    private String getPermissionName(int permissionCode) {
        String name = "";
        switch (permissionCode) {
            case 1:
                name = "录音权限";
                break;
            case 2:
                name = "存储权限";
                break;
            case 3:
                name = "录音和存储权限";
                break;
            default:
                name = "权限";
                break;
        }
        return name;
    }

    public void changeStartPageStatus(boolean hasRequest) {
        SPUtils.put(context, "snore_start_tip", hasRequest);
    }

    public void setStartSnore(boolean start) {
        isStartSnore = start;
    }

    public void startRadio() {
        long currentTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Clocks in with type 1 when starting between 12:00 and 02:59; for example a start at
        // 23:00 or 02:00 clocks in, while 09:00 does not.
        if (hour >= 12 || hour < 3) {//在12:00到次日3:00之间的时间段内 动作打卡
            // Formats in the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeTag = sdf.format(new Date(currentTime));
            AliFunction.clockIn(context, (String) SPUtils.get(context, "loginname", ""), 1, timeTag);
        }

        // showRecord(true) already sets isStartSnore; startRecord then queues STARTRECORD, so the
        // service starts on a later loop turn.
        showRecord(true);
        startRecord();
        LogUtil.e("===== start audio");
        setStartSnore(true);
        try {
            ivStar.setVisibility(View.VISIBLE);
            // Wraps the rotation from R.anim.center_rotation in a set and runs it on the star;
            // endFun clears it.
            AnimationSet animationSet = new AnimationSet(true);
            Animation rotation = AnimationUtils.loadAnimation(context, R.anim.center_rotation);
            animationSet.addAnimation(rotation);
            ivStar.startAnimation(animationSet);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public void startRecord(boolean isRecord) {
        // Also resets sleepDuration and hadSnoreReport, so each new session starts counting from
        // zero with no report pending.
        this.isRecord = isRecord;
        SPUtils.put(context, "isrecord", isRecord);
        hadSnoreReport = false;//是否获取到本次记录的报告 true是已经获取
        LogUtil.e("on start isRecord :" + isRecord);
        sleepDuration = 0;
    }


    public void record(int state) {
        LogUtil.e("+++记录时间");
    }

    private void closeSelf() {

        try {
            // Finishing is allowed only when monitoring is idle; otherwise the home intent puts
            // the app in the background and the activity keeps running.
            if (!isStartSnore) {
                finish();
            } else {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void goReport() {
        // Opens the web report for userId.
        JumpUtils.goH5Report(this, userId);
    }

    private void disposeClockIn(MessageEvent event) {
    }

    private void requestDataForSnore(MessageEvent event) {
        // Second-stage routing; type 246 also lands here after requestData's own 246 branch has
        // run.
        switch (event.getEventType()) {
            case 221:
                disposeStartCountDuration(event);
                break;
            case 246:
                disposeUploadData(event);
                break;
            case 213:
                disposeGetReport(event);
                break;
            case 209:
                uploadAntiSnoreRe(event);
                break;
            case 172:
                disposeClockIn(event);
                break;
            case 244:
                diposeUploadVolume(event);
                break;
            default:
                break;
        }
    }

    private void disposeStartCountDuration(MessageEvent event) {
        // On success the message carries the start time in milliseconds, which resets both start
        // fields and restarts the tick.
        if (event.getCode() == 0) {
            sleepStartTime = (long) event.getMessage();
            startSleepTimeForCount = sleepStartTime;
            startCountThread();
        } else {
            // On failure the tick stops and sleepStartTime returns to 0, so canUpdateDuration
            // reports false.
            stopCountThread();
            sleepStartTime = 0;
        }
    }

    private void disposeUploadData(MessageEvent event) {

    }

    private void diposeUploadVolume(MessageEvent event) {
        dismissProgress();
        try {
            // Success opens the report; failure shows the message and restores the idle buttons.
            if (event.getCode() == 0) {
                goReport();
            } else {
                showToast((String) event.getMessage());
                showRecord(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void disposeGetReport(MessageEvent event) {
        dismissProgress();
        try {
            // Acts only when getLastAntiSnoreReport was called with true; replies to requests made
            // with false are ignored beyond dismissing progress.
            if (hadSnoreReport) {

                try {
                    if (event.getCode() == 0) {
                        showRecord(false);
                        goReport();
                    } else {
                        // A failed report request is saved as a JSON string holding the
                        // intervention count and the start and end times, so it can be retried
                        // later.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("antiTimes", (int) SPUtils.get(context, "antisnore_times", 0));
                            object.put("startMillion", startSleepTimeForCount);
                            object.put("endMillion", endMillion);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JSONArray jsonArray = new JSONArray();
                        try {
                            // If the stored list cannot be parsed, the fresh empty array is kept
                            // and the old contents are replaced.
                            String errorIdList = (String) SPUtils.get(context, "fail_report", "[]");
                            jsonArray = new JSONArray(errorIdList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Each entry is appended as a string, not as a nested object.
                        jsonArray.put(object.toString());
                        SPUtils.put(context, "fail_report", jsonArray.toString());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopMillion(boolean arouse) {
        LogUtil.e("计时等结束,判断生成报告," + (arouse ? "正常结束" : "ondestroy"));
        try {
            // The service and tick always stop, whatever arouse says; only the upload depends on
            // the flags below.
            stopService();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopCountThread();

        if (isRecord && arouse) {
            // Set before the upload so that the event 246 reply is accepted.
            uploadBack = true;
            // the night's windows go up (none where the native features are missing); the
            // answer, event 246, decides the report
            HashMap<String, Object> request = new HashMap<>();
            request.put("user_id", userId);
            // An unbound service gives an empty list rather than null.
            request.put("volumes", mService == null ? new ArrayList<NightVolume>() : mService.getListAllNightSnore());
            mPresenter.dataUpload2(request);
            // getTime renders the final sleepDuration, e.g. 30,600 s as 8 hours 30 minutes 0
            // seconds.
            CommonUtils.showToast(App.instance, "您本次睡了" + getTime(sleepDuration));
            // Closes half a second later. From clickStopSnore isStartSnore is already false, so
            // closeSelf finishes; from countDuration's 24-hour stop it is still true, so closeSelf
            // goes to the home screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeSelf();
                }
            }, 500);

        } else {
            if (arouse) {
                LogUtil.e("重复或异常结束");
            } else {
                LogUtil.e("杀进程结束");
            }

        }


    }


    private void uploadAntiSnoreRe(MessageEvent event) {
        if (event.getCode() != 0) {
            showToast((String) event.getMessage());
        } else {
            LogUtil.e("结束了");
        }
    }

    public void changeIsRecord(boolean isRecord) {
        // Unlike startRecord(boolean), this only changes the flag and its stored copy;
        // sleepDuration is kept.
        this.isRecord = isRecord;
        SPUtils.put(context, "isrecord", this.isRecord);
        LogUtil.e("isRecord :" + this.isRecord);
    }

    public void getLastAntiSnoreReport(boolean sign) {
        LogUtil.d("生成报告");
        // The report covers startSleepTimeForCount up to now; endMillion is kept for the failure
        // record in disposeGetReport.
        endMillion = System.currentTimeMillis();
        // sign is stored so that disposeGetReport knows whether to act on the reply.
        hadSnoreReport = sign;
        AliFunction.getLastAntiSnoreReport(context, userId, startSleepTimeForCount, endMillion);
    }

    public boolean hasStartRecord() {
        return isStartSnore;
    }


    public void clickStopSnore(boolean jumpReport) {
        // The clock-in check runs only when jumpReport is true; stopping always happens.
        if (jumpReport) {
            try {
                long currentTime = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentTime);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                // Clocks in with type 0 when stopping between 03:00 and 11:59 after at least three
                // whole hours. Integer division drops the remainder: 2 h 59 min gives 2 and does
                // not qualify; a start at 23:00 and a stop at 07:30 gives 8 and does.
                if (hour >= 3 && hour < 12) {//在3点到12点之间的时间段内 动作打卡
                    long sleepTime = (currentTime - sleepStartTime) / 1000 / 3600;
                    if (sleepTime >= 3) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String timeTag = sdf.format(new Date(currentTime));
                        AliFunction.clockIn(context, (String) SPUtils.get(context, "loginname", ""), 0, timeTag);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // isStartSnore is cleared before stopMillion so the delayed closeSelf finishes the
        // activity.
        setStartSnore(false);
        record(0);
        stopMillion(true);
    }

    @Deprecated
    public void uploadVolumesTip(List<NightVolume> listAllNightSnore) {
        LogUtil.e("++" + (listAllNightSnore == null) + "" + listAllNightSnore.size());
        //生成数据文件取样文件夹
        File volumeFile = new File(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "volumes");
        String volumeAbsoluteFilePath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "volumes" + File.separator + "volumes.txt";
        //取样文件压缩目录
        File volumeZipFile = new File(context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "volumeZip");
        String volumeZipAbsoluteFilePath = context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "volumeZip" + File.separator + "volume.zip";
        try {
            if (!volumeFile.exists()) {
                volumeFile.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!volumeZipFile.exists()) {
                volumeZipFile.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // An existing text file is deleted first so that it is rewritten from scratch.
            File deleteFile = new File(volumeAbsoluteFilePath);
            if (deleteFile.exists()) {
                CommonUtils.deleteSingleFile(volumeAbsoluteFilePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(volumeAbsoluteFilePath);
            if (listAllNightSnore.toString().length() > 0) {
                fos.write(listAllNightSnore.toString().getBytes());
            }
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            LogUtil.e("fuck start");
            // Zips the whole volumes folder, not only the text file.
            CommonUtils.ZipFolder(volumeFile, volumeZipAbsoluteFilePath);
            File uploadFile = new File(volumeZipAbsoluteFilePath);
            try {
                int uid = (int) SPUtils.get(context, "userid", -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.e("++上传文件");
            HashMap<String, Object> request = new HashMap<>();
            mPresenter.dataUpload2(request);
        } catch (Exception e) {
            LogUtil.e("fuck catch" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void countDuration() {
        try {
            // Each millisecond value is divided by 1000 before subtracting. For example now
            // 1,000,005,500 ms and start 1,000,000,900 ms give 1,000,005 − 1,000,000 = 5 s.
            int tempSecond = (int) (System.currentTimeMillis() / 1000 - startSleepTimeForCount / 1000);
            // Work is done only when the whole-second count has changed, so repeated ticks within
            // one second are ignored.
            if (tempSecond != sleepDuration) {
                sleepDuration = tempSecond;
                LogUtil.e("==snore== receive sleep duration" + sleepStartTime + "," + sleepDuration);
                // The cap is 60*60*24 = 86,400 s. At the cap the user is told if the screen is
                // visible, monitoring is stopped if it is running, and the view is not updated.
                if (sleepDuration >= 60 * 60 * 24) {
                    if (isOnResume)
                        showToast("打鼾干预长时间未操作自动结束");
                    if (isStartSnore) {
                        record(0);
                        stopMillion(true);
                    }
                    return;
                }
                // Splits the count for the spanned builder; setSleepTime itself formats
                // sleepDuration.
                if (isOnResume)
                    setSleepTime(buildSleepTime(sleepDuration / 3600, sleepDuration % 3600 / 60, sleepDuration % 60));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CharSequence buildSleepTime(int sleepHour, int sleepMinute, int sleepSecond) {
        TextItem textItem = new TextItem(sleepHour, context.getResources().getString(R.string.hour), sleepMinute,
                context.getResources().getString(R.string.minute), sleepSecond, context.getResources().getString(R.string.second));
        // Text is value, unit, value2, unit2, value3, unit3 with no separators; the units come
        // from string resources.
        SpannableStringBuilder builder = new SpannableStringBuilder(textItem.getValue() + textItem.getUnit() + textItem.getValue2() +
                textItem.getUnit2() + textItem.getValue3() + textItem.getUnit3());

        // Sizes each number at 24sp and colours it white, using offsets built from string lengths.
        // With values 1, 5 and 9 and unit lengths u1 and u2, the number ranges are [0,1), [1+u1,
        // 2+u1) and [2+u1+u2, 3+u1+u2).
        return new TextViewUtil(builder).setSizeSpanSpToPx(context, 0, String.valueOf(textItem.getValue()).length(),
                24)
                .setSizeSpanSpToPx(context, String.valueOf(textItem.getValue()).length() + textItem.getUnit().length(),
                        String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length(), 24)
                .setSizeSpanSpToPx(context, String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length()
                                + textItem.getUnit2().length(),
                        String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length() + textItem.getUnit2().length() +
                                String.valueOf(textItem.getValue3()).length(), 24)
                .setForegroundColorSpan(context, 0, String.valueOf(textItem.getValue()).length(), Color.WHITE)
                .setForegroundColorSpan(context, String.valueOf(textItem.getValue()).length() + textItem.getUnit().length(), String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length(), Color.WHITE)
                .setForegroundColorSpan(context,
                        String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length() + textItem.getUnit2().length(),
                        String.valueOf(textItem.getValue()).length() + textItem.getUnit().length() + String.valueOf(textItem.getValue2()).length() + textItem.getUnit2().length() + String.valueOf(textItem.getValue3()).length(), Color.WHITE)
                .build();
    }

    public boolean canUpdateDuration() {
        // Both must hold: monitoring on and a start time known.
        return isStartSnore && sleepStartTime != 0;
    }

    public void uploadVolumes(List<NightVolume> nightVolumeList) {
        // Only a non-empty list triggers a presenter upload.
        if (nightVolumeList.size() > 0) {
            HashMap<String, Object> request = new HashMap<>();
            mPresenter.dataUpload2(request);
        }

    }

    public void stopAnti() {
        // Stops only while monitoring is active; clickStopSnore(false) skips the clock-in but
        // still ends the session through stopMillion.
        if (isStartSnore) {
            clickStopSnore(false);
        }
    }

    public void setSleepStart(long current) {
        sleepStartTime = current;
        // Both start fields take the same value, and the tick restarts with it.
        startSleepTimeForCount = sleepStartTime;
        startCountThread();
    }

    /**
     * True only when hour:minute:second is strictly earlier than the target; for example 7:59:59
     * against 8:00:00 gives true, and equal times give false.
     */
    private boolean checkTime(int hour, int minute, int second, int aimHour, int aimMinute, int aimSecond) {
        boolean result;
        if (hour < aimHour) {
            result = true;
        } else if (hour == aimHour && minute < aimMinute) {
            result = true;
        } else if (hour == aimHour && minute == aimMinute && second < aimSecond) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Turns a level from 0 to 4 into its label for logging; any other value gives an empty string.
     */
    private String compareAntiLevel(int level) {
        String result = "";
        switch (level) {
            case 0:
                result = "关闭";
                break;
            case 1:
                result = "低";
                break;
            case 2:
                result = "中";
                break;
            case 3:
                result = "高";
                break;
            case 4:
                result = "极高";
                break;

            default:
                break;
        }
        return result;
    }

}
