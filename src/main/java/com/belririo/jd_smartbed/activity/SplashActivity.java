/*
 * Runs the startup sequence. onCreate sets up the notification group and channel, may open the
 * battery-optimization request, and posts message 2001 to SplashHandler one second later. The
 * handler shows the protocol dialog until it has been accepted once, then checkPermissions asks
 * for any denied permissions and checkgps checks that location is on. goNext stores the time and
 * routes to the intro, old mode, home or login screen. Splash tip text arrives as an EventBus
 * event and is cached in SPUtils together with today's date.
 */
package com.belririo.jd_smartbed.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.belririo.jd_smartbed.app.App;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Base2Activity;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.PermissionsUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 启动页
 */
public class SplashActivity extends Base2Activity {

    /**
     * These runtime permissions are requested together under request code 1001, but only when at
     * least one of them is still denied.
     */
    private String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private Context context;
    /**
     * The handler holds the activity only through a WeakReference, so the delayed message does not
     * keep a destroyed activity alive.
     */
    SplashHandler mHandler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //不是任务根且由桌面图标启动时直接结束，避免重复启动
            if (!isTaskRoot()) {
                Intent intent = getIntent();
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_splash);
        context = this;

        // disposeGetSplashTip writes splash_hello_date on each successful fetch. On a later day
        // the cached next tip is read, and on the same day the now tip;
        // CommonUtils.getDefault(this, 0) is used when nothing is cached.
        String date = (String) SPUtils.get(this, "splash_hello_date", "");
        String todayStr = DateTime.now().toString("yyyy-MM-dd");
        if (!CommonUtils.isEquals(date, todayStr)) {
            String hello = (String) SPUtils.get(this, "splash_tip_msg_next", CommonUtils.getDefault(this, 0));
        } else {
            String hello = (String) SPUtils.get(this, "splash_tip_msg_now", CommonUtils.getDefault(this, 0));
        }
        try {
            // The group is created before the channel that names it through setGroup. A failure is
            // only logged, and startup goes on.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotifycationGroup("notifer", "推送消息");
                createNotificationChannel("badge", "notifer", "推送", NotificationManager.IMPORTANCE_DEFAULT);
            }
        } catch (Exception e) {
            LogUtil.e("error init splash channel");
            e.printStackTrace();
        }
        // The exemption exists from API 23. When the app is not yet exempt, the system request
        // screen opens over the splash. Any exception from that request is dropped, so startup
        // still reaches the delayed message below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = getPackageName();
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            try {
                if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
        // SplashHandler acts only on 2001, about one second after onCreate. By then context has
        // already been assigned.
        Message message = Message.obtain();
        message.what = 2001;
        mHandler.sendMessageDelayed(message, 1000);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotifycationGroup(String id, String name) {
        try {
            NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(id, name);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannelGroup(notificationChannelGroup);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both notification helpers catch their own exceptions and skip the call when
     * NotificationManager is null. This one turns on vibration and lights.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String groupId, String name, int importance) {
        try {
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setGroup(groupId);
            channel.enableVibration(true);
            channel.enableLights(true);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the time that goNext last stored under permission_check, or 0 if nothing was ever
     * stored. It ends in either a permission request or checkgps.
     */
    void checkPermissions() {
        long permissionCheck = (long) SPUtils.get(context, "permission_check", 0L);
        long now = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissionList = PermissionsUtils.findDeniedPermissions(this, permissions);
            if (deniedPermissionList.size() > 0) {
                // 48 * 60 * 1000 = 2,880,000 ms, which is 48 minutes since the last goNext.
                // Example: on first run permissionCheck is 0, so the difference is the whole epoch
                // time and the request is made. If a permission is denied within 48 minutes of the
                // last goNext, only the toast is shown and then GPS is checked.
                if ((now - permissionCheck) > (48 * 60 * 1000)) {
                    // 有权限未通过，进行权限请求
                    PermissionsUtils.checkPermissions(this, permissions, 1001);
                } else {
                    showToast("请前往设置打开定位权限");
                    checkgps();
                }
            } else {
                checkgps();
            }
        } else {
            // 如果系统版本低于23，直接检查GPS
            checkgps();
        }
    }

    /**
     * The permission, GPS and dialog paths all end here. The timestamp stored here drives the
     * 48-minute window in checkPermissions.
     */
    void goNext() {
        SPUtils.put(context, "permission_check", System.currentTimeMillis());
        forwardDelyLoginOrMain();
    }


    /**
     * is_first_launch defaults to true. It is cleared before the intro opens, so only the first
     * run sees the intro. After that, loginstatus and old_mode choose between old mode, home and
     * the login welcome screen.
     */
    private void forwardDelyLoginOrMain() {
        Boolean isFirst = (Boolean) SPUtils.get(this, "is_first_launch", true);
        if (isFirst) {
            SPUtils.put(this, "is_first_launch", false);
            forwardDefaultIntro();
            return;
        }
        Boolean isLogin = (Boolean) SPUtils.get(this, "loginstatus", false);
        if (isLogin) {
            Boolean isOldMode = (Boolean) SPUtils.get(this, "old_mode", false);
            if (isOldMode) {
                JumpUtils.goOldMode(this);
            } else {
                JumpUtils.goHome(this);
            }
        } else {
            JumpUtils.goLoginWelcome(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1001 matches the request in checkPermissions, and other codes are ignored. If any
        // permission is denied, goNext runs directly and the GPS check is skipped.
        if (requestCode == 1001) {
            if (PermissionsUtils.verifyPermissions(grantResults)) {
                // 全部权限通过
                checkgps();
            } else {
                showToast("请前往设置打开定位权限");
                goNext();
            }
        }

    }

    private void showToast(String message) {
        CommonUtils.showToastTips(this, message);
    }

    private void checkgps() {
        try {
            if (CommonUtils.isLocationEnabled(this)) {
                goNext();
            } else {
                showOpenGPS();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both buttons lead onward. Confirm opens location settings for a result; the other button
     * shows a toast and calls goNext.
     */
    private void showOpenGPS() {
        AlertDialogUtils.showOpenGPS2(this,
                "“京造好眠”请求打开GPS",
                "确认",
                true,
                new AlertDialogUtils.OnChooseConfirmListener() {
                    @Override
                    public void onClick() {
                        try {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The result comes back in onActivityResult with request code GPS; if
                            // the settings screen cannot be opened, a toast is shown and the
                            // flow goes on.
                            startActivityForResult(intent, GPS);
                        } catch (Exception e) {
                            showToast("请打开GPS");
                            e.printStackTrace();
                            goNext();
                        }
                    }
                }, new AlertDialogUtils.OnChooseConfirmListener() {
                    @Override
                    public void onClick() {
                        showToast("请手动打开GPS");
                        goNext();
                    }
                });
    }

    /**
     * Request code for the location settings screen, matched in onActivityResult. It is kept apart
     * from the permission code 1001.
     */
    private final int GPS = 10001;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever resultCode comes back, location is checked again, a reminder is shown if it is
        // still off, and goNext runs either way.
        if (GPS == requestCode) {
            if (!CommonUtils.isLocationEnabled(this))
                CommonUtils.showToastTips(this, "为了您正常使用遥控等功能，请手动打开位置信息");
            goNext();
        }
    }

    /**
     * If the activity has been collected or is finishing, a pending message does nothing.
     */
    static class SplashHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        public SplashHandler(Activity activity) {
            this.mWeakReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = (Activity) this.mWeakReference.get();
            if (activity != null) {
                if (activity.isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case 2001:
                        // showprotocol defaults to true, so the dialog appears until it is
                        // accepted once. Accepting clears the flag, calls App.instance.initRealm()
                        // and starts checkPermissions. Declining kills the process.
                        boolean isShowProtocol = (boolean) SPUtils.get(((SplashActivity) activity).context, "showprotocol", true);
                        if (isShowProtocol) {
                            AlertDialogUtils.showProtocol2Dialog((SplashActivity) activity, () -> {
                                SPUtils.put((SplashActivity) activity, "showprotocol", false);
                                App.instance.initRealm();
                                ((SplashActivity) activity).checkPermissions();
                            }, () -> {
                                try {
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        } else {
                            ((SplashActivity) activity).checkPermissions();
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }


    private void forwardDefaultIntro() {
        JumpUtils.goIntro(this);
    }

    /**
     * EventBus delivers events here on the main thread. Type 180 carries the tip list. Type 170
     * opens protocol page 0 or 1, taken from the event code, and any other code is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 180:
                disposeGetSplashTip(messageEvent);
                break;
            case 170:
                int code = messageEvent.getCode();
                switch (code) {
                    case 0:
                        JumpUtils.goProtocol(this, 0);
                        break;
                    case 1:
                        JumpUtils.goProtocol(this, 1);
                        break;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Runs only when the event code is 0; the message is a JSON array of objects with content_num
     * and content. Every element whose content_num equals the stored current code rewrites the now
     * keys. Every other element overwrites the next keys, so the last non-matching one wins.
     * Example: stored code 3 and the array [{3,a},{5,b},{7,c}] leave now at 3/a and next at 7/c.
     */
    private void disposeGetSplashTip(MessageEvent messageEvent) {
        try {
            if (messageEvent.getCode() == 0) {
                String result = (String) messageEvent.getMessage();
                JSONArray array = new JSONArray(result);
                int code = (int) SPUtils.get(this, "splash_tip_code_now", -1);
                // If no code is stored yet, element 0 seeds it. With an empty array,
                // getJSONObject(0) throws, and the date below is not written.
                if (-1 == code) {
                    SPUtils.put(this, "splash_tip_code_now", array.getJSONObject(0).getInt("content_num"));
                    SPUtils.put(this, "splash_tip_msg_now", array.getJSONObject(0).getString("content"));
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    if (jsonObject.getInt("content_num") == (int) SPUtils.get(this, "splash_tip_code_now", -1)) {
                        SPUtils.put(this, "splash_tip_code_now", jsonObject.getInt("content_num"));
                        SPUtils.put(this, "splash_tip_msg_now", jsonObject.getString("content"));
                    } else {
                        SPUtils.put(this, "splash_tip_code_next", jsonObject.getInt("content_num"));
                        SPUtils.put(this, "splash_tip_msg_next", jsonObject.getString("content"));
                    }
                }
                // This date makes onCreate read the now tip on the same day and the next tip from
                // the following day on.
                SPUtils.put(this, "splash_hello_date", DateTime.now().toString("yyyy-MM-dd"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
