/*
 * Runs a timed session of 15 min 31 s against the connected bed. Starting posts an EventBus event,
 * shows a countdown and saves the start time in preferences, so a recreated screen resumes with
 * the remaining time. Stopping needs a live bed connection and clears that time. A checkbox saves
 * whether anti-snore intervention starts automatically; turning it on leads through a one-time
 * notification prompt, runtime permission requests and, when the level or bed side is unset, a
 * first-use dialog whose choices are sent to the server. Server replies arrive as EventBus events
 * on the main thread, refresh the cached bed, side and level values, and are also passed on to the
 * bed control presenter.
 */
package com.belririo.jd_smartbed.activity.v2;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.presenter.BedCtrlPresenter;
import com.belririo.jd_smartbed.sql.entity.AppBedInfo;
import com.belririo.jd_smartbed.util.AlertDialogUtils;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JsonHelp;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.PermissionsUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.util.tool.TextItem;
import com.belririo.jd_smartbed.util.tool.TextViewUtil;
import com.belririo.jd_smartbed.view.CtrlView;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_experience2)
public class Experience2Activity extends Base2Activity implements CtrlView {
    private Toolbar toolbar;
    //体验时长
    private final long DURINGTIME = 1000 * (60 * 15 + 31);
    /**
     * Created in onCreate with this activity as its view. It is resumed in onResume, disconnected
     * in onPause, and receives every EventBus event after requestData's own switch.
     */
    private BedCtrlPresenter bedCtrlPresenter;
    Button start,stop;
    LinearLayout llLast,llAuto;
    CheckBox cbAuto;
    TextView tvLast;
    ConstraintLayout clWarm,clDes;
    /**
     * Replaced on every session start; stopExperience cancels it and sets it to null, and
     * onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    private PowerManager powerManager;
    /**
     * A FULL_WAKE_LOCK acquired in onResume and released in onPause, so it is only held while the
     * screen is in the foreground.
     */
    private PowerManager.WakeLock wakeLock;
    private boolean ISSTART = false;

    /**
     * Sets up the views and the presenter and restores any running session. The checkbox is filled
     * from preferences before its listener is attached, so the stored value does not set off the
     * permission flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        start = findViewById(R.id.start_experience);
        stop = findViewById(R.id.stop_experience);
        clWarm = findViewById(R.id.cl_warm);
        clDes = findViewById(R.id.cl_des);
        llLast = findViewById(R.id.ll_last);
        llAuto = findViewById(R.id.ll_auto);
        tvLast = findViewById(R.id.tv_last);
        cbAuto = findViewById(R.id.cb_auto);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        bedCtrlPresenter = new BedCtrlPresenter(this,this);
        initTimer();
        initCbSelect();
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "一键助眠");
        cbAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    LogUtil.e("设置为"+isChecked);
                    requestPermissionForAudio(isChecked);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs only once per instance because isOnCreate is cleared here. It compares the saved start
     * time with the clock: a session started 300000 ms ago gives 931000 - 300000 = 631000 ms, and
     * the countdown resumes at 631 s.
     */
    private void initTimer() {
        try {
            if (isOnCreate) {
                isOnCreate = false;
                long temp = (long) SPUtils.get(this, "helpsleeptime", (long) 0);
                long reminderTime = DURINGTIME - (System.currentTimeMillis() - temp);
                // A zero start time means no saved session. A remaining time above DURINGTIME
                // means the saved start lies in the future. A remaining time of zero or less means
                // the session has already run out. Each of these resets the screen instead of
                // resuming.
                if (temp != 0 && reminderTime <= DURINGTIME && reminderTime > 0) {
                    LogUtil.e("+++剩余时间s" + reminderTime / 1000);
                    // Passes false so the saved start time is kept, and later restores keep
                    // counting from the original start.
                    startExperienceShow(reminderTime,false);
                } else {
                    initExperience(false);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called before the listener is set in onCreate, so restoring the checkbox does not save the
     * value again or request permissions.
     */
    private void initCbSelect() {
        boolean isOpen = (boolean) SPUtils.get(this, "autostartantisnore", false);
        cbAuto.setChecked(isOpen);
    }

    /**
     * Set true in onResume and false in onPause; setLastTime only draws while it is true.
     */
    private boolean isOnResume = false;
    private boolean isOnCreate = true;
    /**
     * True while a countdown is active; closePage uses it to stop the user from leaving.
     */
    private boolean isOnRunning = false;
    /**
     * Set when a session ends with a jump while the app is in the background, so the next onResume
     * can make the jump instead.
     */
    boolean isRestartToNext = false;
    /**
     * Follows onStart and onStop, so onResume can tell whether the screen is really visible.
     */
    boolean isAppVisible = false;
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("onresume进来了");
        isOnResume = true;
        // A pending jump is made only if the named snore service is running. In that case the
        // presenter resume, the wake lock and the data refresh are skipped, because the screen
        // closes itself.
        if (isRestartToNext && isAppVisible  && CommonUtils.isServiceRunning(this,
                "com.belririo.jd_smartbed.util.snore.SnoreAndDurationService")){
            JumpUtils.goSleepingForCloseSelf(this);
            isRestartToNext = false;
            return;
        }
        bedCtrlPresenter.onResume();
        isRestartToNext = false;
        try {
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        initFirstSnoreInfo();
    }


    /**
     * Loads the cached level, first-set flag and bed side first, so checkFirstSnore has values at
     * once, then asks the server for fresh ones. The replies arrive later as EventBus events.
     */
    private void initFirstSnoreInfo(){
        try {
            String anrtiInfo = (String) SPUtils.get(this, "anti_info","");
            if (!StringUtils.isEmpty(anrtiInfo)){
                JSONObject anti = new JSONObject(anrtiInfo);
                if (anti.has("snore_level")) {
                    oldLevel = anti.getInt("snore_level");
                }
                // getInt throws when the key is missing, which leaves snoreLevelFirst at its
                // earlier value; the catch then ends this block.
                snoreLevelFirst = anti.getInt("snore_level_first");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            boolean select = (boolean) SPUtils.get(this, "select_flag", false);
            if (select) {
                String selectInfo = (String) SPUtils.get(this, "select_bed_info", "{}");
                String bedType = (String) SPUtils.get(this, "select_bed_type", "{}");
                JSONObject jsonObjectInfo = new JSONObject(selectInfo);
                // The result is not kept, but a stored bed type that is not valid JSON throws
                // here, so oldSide is not read.
                new JSONObject(bedType);
                if (jsonObjectInfo.has("bed_side")) {
                    oldSide = jsonObjectInfo.getInt("bed_side");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        AliFunction.requestSelectBedSideInfo(this, (String) SPUtils.get(this, "loginname", ""));
        AliFunction.getAntiSnoreConfByUserId(this,(int) SPUtils.get(this, "userid", -1));
    }

    @Override
    protected void onStart() {
        super.onStart();
        isAppVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isAppVisible = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
        // Drops the bed connection whenever the screen leaves the foreground; onResume resumes the
        // presenter again.
        bedCtrlPresenter.disconnect();
        try {
            if (null != wakeLock) {
                wakeLock.release();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * Used by both the toolbar back icon and the back key. Leaving is blocked only while a session
     * runs with auto-start checked; a running session without auto-start does not block it.
     */
    private void closePage() {
        try {
            if (isOnRunning && cbAuto.isChecked()) {
                CommonUtils.showShortToastTips(this, "请关闭自动打鼾干预后再退出当前页面哦");
            } else {
                JumpUtils.closeSelf(this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the timer is cancelled here. The saved start time stays, so a later onCreate can
        // restore the session.
        LogUtil.e("____不知道为什么会ondestroy");
        try {
            if (null != countDownTimer) {
                countDownTimer.cancel();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Stop passes false, so a manual stop stays on this screen and never jumps to the sleeping
     * page.
     */
    public void onButtonClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.start_experience:
                startExperience(DURINGTIME,true);
                break;
            case R.id.stop_experience:
                stopExperience(false);//停在当前页面
                break;
        }
    }

    /**
     * Refuses to start when the bed type does not match or no bed is selected (hasNoDevice shows
     * the reason), or when the presenter is not connected.
     */
    private void startExperience(long reminderTime,boolean isExperience) {
        if (hasNoDevice()) return;
        boolean isConnecting = bedCtrlPresenter.isConnecting();
        //判断是否已经连接床
        if (isConnecting) {
            startExperienceShow(reminderTime,isExperience);
        } else {
            CommonUtils.showToastTips(this, "电动床连接中，请保持手机与床处于同一Wi-Fi");
        }

    }

    /**
     * Used both for a new session (isExperience true, full DURINGTIME) and for a restored one
     * (false, remaining time). The start time is saved only in the first case.
     */
    private void startExperienceShow(long reminderTime,boolean isExperience){
        isOnRunning = true;
        try {
            start.setVisibility(View.GONE);
            stop.setVisibility(View.VISIBLE);
            clDes.setVisibility(View.GONE);
            clWarm.setVisibility(View.VISIBLE);
            llLast.setVisibility(View.VISIBLE);
            llAuto.setVisibility(View.VISIBLE);
            // Shows the full 15:31 at once. Nothing is drawn if the screen is not yet resumed, as
            // on the restore path from onCreate, and the ticks fill the text in later.
            setLastTime(15, 31);
        } catch (Exception e){
            e.printStackTrace();
        }
        //发送信号，开始体验
        EventBus.getDefault().post(new MessageEvent(1043, 0, ""));

        countDownTimer = new CountDownTimer(reminderTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.e("++lasttime=" + millisUntilFinished);
                // Adding 100 ms before the clamp lets a tick that arrives just under a whole
                // second round up. For example, 630950 becomes 631050, which shows 10 min 31 s
                // instead of 10 min 30 s.
                millisUntilFinished += 100;
                if (millisUntilFinished > DURINGTIME) {
                    millisUntilFinished = DURINGTIME;
                }
                // The int cast applies before the division, which is safe because the value has
                // just been capped at 931000.
                int minute = (int) millisUntilFinished / 1000 / 60;
                int second = (int) millisUntilFinished / 1000 % 60;
                setLastTime(minute, second);
            }

            @Override
            public void onFinish() {
                // When the time runs out, the screen jumps to the sleeping page only if auto-start
                // is checked; otherwise it just resets. The saved start time is left, but it has
                // expired, so initTimer will not restore it.
                initExperience(cbAuto.isChecked());
            }
        };
        countDownTimer.start();
        try {
            // Re-runs the notification, recording and storage permission checks for auto-start each time a
            // session begins with the box checked.
            boolean isCheck = cbAuto.isChecked();
            if (isCheck) {
                requestPermissionForAudio(isCheck);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Restored sessions skip this so the original start time, which the remaining time is
        // derived from, is not replaced.
        if (isExperience) {
            SPUtils.put(this, "helpsleeptime", System.currentTimeMillis());
        }
    }

    /**
     * Does nothing but show a toast when the bed is not connected, so the stop event 1046 is only
     * posted while a connection exists. The timer and the saved start time are cleared before the
     * screen resets.
     */
    private void stopExperience(boolean isJump){
        //判断是否已经连接床
        try {
            boolean isConnecting = bedCtrlPresenter.isConnecting();
            if (isConnecting) {
                isOnRunning = false;
                EventBus.getDefault().post(new MessageEvent(1046, 0, ""));
                SPUtils.remove(this, "helpsleeptime");
                try {
                    countDownTimer.cancel();
                    countDownTimer = null;
                } catch (Exception e){
                    e.printStackTrace();
                }
                initExperience(isJump);
            } else {
                CommonUtils.showToastTips(this, "与床连接断开，请等待重新连接后重新操作或使用遥控器手动停止");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Puts the views back in the idle state. When isJump is set, it either opens the sleeping page
     * now or, if the app is in the background, records the jump for onResume and posts event 220.
     */
    private void initExperience(boolean isJump) {
        try {
            isOnRunning = false;
            start.setVisibility(View.VISIBLE);
            stop.setVisibility(View.GONE);
            clDes.setVisibility(View.VISIBLE);
            clWarm.setVisibility(View.GONE);
            llLast.setVisibility(View.INVISIBLE);
            llAuto.setVisibility(View.INVISIBLE);
        } catch (Exception e){
            e.printStackTrace();
        }
        if (isJump){
            //跳转到助眠页面
            try {
                if (CommonUtils.isAppOnForeground(this)){
                    LogUtil.e("前台");
                    isRestartToNext = false;
                    JumpUtils.goSleepingForCloseSelf(this);
                } else {
                    LogUtil.e("后台");
                    isRestartToNext = true;
                    EventBus.getDefault().post(new MessageEvent(220, 0, ""));
                }
            } catch (Exception e){
                LogUtil.e("启动服务error");
                e.printStackTrace();
            }
        }
    }


    /**
     * type_is_best defaults to true and select_flag to false. So a missing type check passes,
     * while a missing selection blocks the session.
     */
    private boolean hasNoDevice() {
        boolean isBest = (boolean) SPUtils.get(this, "type_is_best", true);
        if (!isBest) {
            CommonUtils.showToastTips(this, "您选择的床型与您的智能电动床不匹配，请重新选择");
            return true;
        }
        boolean select = (boolean) SPUtils.get(this, "select_flag", false);
        if (!select) {
            CommonUtils.showToastTips(this, "没有使用中的床");
            return true;
        }
        return false;
    }

    /**
     * Builds "minutes, unit, seconds, unit" and makes the two numbers bold at 30 sp. With 10 and
     * 31 the spans are [0, 2) and [2 + unit length, 4 + unit length), so the offsets follow the
     * digit count of each number.
     */
    public void setLastTime(int minute, int second) {
        if (isOnResume) {
            try {
                TextItem info = new TextItem(minute, getResources().getString(R.string.minute), second, getResources().getString(R.string.second));
                SpannableStringBuilder string = new SpannableStringBuilder(info.getValue() + info.getUnit() + info.getValue2() + info.getUnit2());
                tvLast.setText(new TextViewUtil(string)
                        .setSizeSpanSpToPx(this, 0, String.valueOf(info.getValue()).length(), 30)
                        .setSizeSpanSpToPx(this, String.valueOf(info.getValue()).length() + info.getUnit().length(), String.valueOf(info.getValue()).length() + info.getUnit().length() + String.valueOf(info.getValue2()).length(), 30)
                        .setStyleSpan(this, 0, String.valueOf(info.getValue()).length(), Typeface.BOLD)
                        .setStyleSpan(this, String.valueOf(info.getValue()).length() + info.getUnit().length(), String.valueOf(info.getValue()).length() + info.getUnit().length() + String.valueOf(info.getValue2()).length(), Typeface.BOLD)
                        .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void connectStart(String address) {
        // Delays the connect by 100 ms on the current thread's looper instead of connecting inside
        // the callback.
        new Handler().postDelayed(() -> bedCtrlPresenter.connect(address),100);
    }

    @Override
    public void showCtrlToast(String msg) {
        CommonUtils.showToastTips(this, msg);
    }

    //通知权限提示只弹出一次
    private boolean isFirstNotify = true;

    /**
     * Turning the box off saves false at once. Turning it on first offers the notification
     * settings once per screen instance. Cancelling that prompt, or having notifications already
     * on, goes to the permission check. Choosing settings saves nothing here.
     */
    private void requestPermissionForAudio(boolean isChecked) {
        if (isChecked) {
            if (!CommonUtils.areNotificationsEnabled(this) && isFirstNotify){
                isFirstNotify = false;
                AlertDialogUtils.showChooseDialog(this,
                        "自动开启打鼾干预功能需要通知权限，请前往设置开启相应通知权限",
                        "前往", "取消",
                        new AlertDialogUtils.OnChooseConfirmListener() {
                            @Override
                            public void onClick() {
                                CommonUtils.goNotificationSet(Experience2Activity.this);
                            }
                        }, new AlertDialogUtils.OnChooseCancelListener() {
                            @Override
                            public void onClick() {
                                // Runtime permissions exist only from Android M, so older versions
                                // save the setting directly. On M and later any denied permission
                                // triggers request 1006, and onRequestPermissionsResult finishes
                                // the flow.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    if (PermissionsUtils.findDeniedPermissions(Experience2Activity.this, permissionForSnore).size() > 0) {
                                        PermissionsUtils.checkPermissions(Experience2Activity.this, permissionForSnore, 1006);
                                    } else {
                                        changeAudio(isChecked);
                                    }
                                } else {
                                    changeAudio(isChecked);
                                }
                            }
                        });
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (PermissionsUtils.findDeniedPermissions(Experience2Activity.this, permissionForSnore).size() > 0) {
                        PermissionsUtils.checkPermissions(Experience2Activity.this, permissionForSnore, 1006);
                    } else {
                        changeAudio(isChecked);
                    }
                } else {
                    changeAudio(isChecked);
                }
            }

        }else {
            changeAudio(isChecked);
        }
    }

    /**
     * 保存自动开启打鼾干预开关，开启时检查是否需要首次设置
     */
    private void changeAudio(boolean isChecked) {
        // The flag is saved before the first-use check, so cancelling that dialog has to write
        // false again.
        SPUtils.put(this,"autostartantisnore",isChecked);
        if (isChecked){
            try {
                checkFirstSnore();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The level dialog is needed while snoreLevelFirst is 0. The side part is needed only when a
     * bed is selected, its type id is 5 and the stored side is 0. One dialog handles either or
     * both parts.
     */
    private void checkFirstSnore(){
        boolean b  = (boolean) SPUtils.get(this, "select_flag", false);
        int bedType = (int) SPUtils.get(this, "bedtypeid", -1);

        boolean levelFirst = snoreLevelFirst == 0;

        if (levelFirst || (b && 5 == bedType && oldSide == 0)){
            showFirstUseSnoreDialog(levelFirst, oldLevel, b && 5 == bedType && oldSide == 0, oldSide);
        }
    }

    /**
     * 详细设置的首次引导弹窗
     */
    private void showFirstUseSnoreDialog(boolean firstSettingLevel, int newLevel,
                                         boolean firstSettingSide, int newSide) {
        AlertDialogUtils.showCustomFirstAntiSetDialog(this, firstSettingSide,
                newSide,firstSettingLevel, newLevel,
                new AlertDialogUtils.OnAntiListener() {
                    @Override
                    public void onClick(boolean sideFlag, int side, boolean levelFlag, int level) {
                        updateLevelAndSide(sideFlag, side, levelFlag, level);
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // If the box was checked, setChecked(false) also fires the checkbox
                        // listener, which saves false on its own. The explicit calls below keep
                        // the preference off even if it was not checked.
                        cbAuto.setChecked(false);
                        changeAudio(false);
                        SPUtils.put(Experience2Activity.this,"autostartantisnore",false);
                        showCtrlToast("打鼾干预参数未设置，自动开启已关闭");
                    }
                });
    }
    /**
     * Each flag stays set while its server reply is pending. The reply handler that finds the
     * other flag already clear is the one that calls firstCheckStartService.
     */
    private boolean firstUpdateLevel = false;
    private boolean firstUpdateSide = false;
    private void updateLevelAndSide(boolean sideFlag, int newSide, boolean levelFlag, int newLevel) {
        // The progress view is dismissed by the side or level reply handler.
        showProgress("");
        hadToStartService = false;
        // A side of 0 is not sent. The chosen side is held in newSide until the server confirms
        // it.
        if (sideFlag && newSide != 0) {
            this.newSide = newSide;
            firstUpdateSide = true;
            AliFunction.selectBedSide(this, (String) SPUtils.get(Experience2Activity.this, "loginname", ""),
                    (String) SPUtils.get(Experience2Activity.this, "deviceid", ""), this.newSide);
        }
        if (levelFlag) {
            this.newLevel = newLevel;
            firstUpdateLevel = true;
            AliFunction.modifyAntiSnoreConf(this,(int)SPUtils.get(this,"userid",-1), this.newLevel);
        }
    }

    /**
     * Asked for together under request code 1006; denying any one of them turns auto-start off.
     */
    private String[] permissionForSnore = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1006:
                try {
                    // Any denied result unchecks the box and saves false; only full success saves
                    // true and goes on to the first-use check.
                    boolean success = PermissionsUtils.verifyPermissions(grantResults);
                    if (success) {
                        changeAudio(true);
                    } else {
                        cbAuto.setChecked(false);
                        changeAudio(false);
                        SPUtils.put(this,"autostartantisnore",false);
                        showCtrlToast("在设置-应用-京造好眠-权限中开启录音和读写权限，以正常使用打鼾干预等功能");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The message is ignored; an empty text is always shown.
     */
    public void showLoading(String msg) {
        showProgress("");
    }

    public void dismissLoading() {
        dismissProgress();
    }

    @Override
    public void setISWifi(boolean b) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        try {
            LogUtil.e("eventbus?2"+event.getEventType());
            switch (event.getEventType()) {
                case 71:
                case 72:
                    initPage();
                    LogUtil.e("+++++网络状态变更2" + event.getEventType() + event.getMessage());
                    break;
                case 110:
                    LogUtil.e("eventbus selected bed");
                    disposeSelectBedInfo2(event);
                    break;
                case 239:
                    disposeSelectBedSide(event);
                    break;
                case 211:
                    disposeUpdateAntiLevel(event);
                    break;
                case 212:
                    dispoeGetAntiSnoreInfo(event);
                    break;
                case 218:
                    disposeInitTimer(event);
                    break;
                case 240:
                    disposeNotifyPermission(event);
                    break;
            }
        }catch (Exception e){
            LogUtil.e("mom boon");
            e.printStackTrace();
        }
        LogUtil.e("bedctrl receive");
        bedCtrlPresenter.requestData(event);
    }

    /**
     * Event 240 repeats the permission step of the auto-start flow and saves true when nothing is
     * denied. The event's code is read but not used.
     */
    private void disposeNotifyPermission(MessageEvent event) {
        LogUtil.e("++"+cbAuto.isChecked());
        event.getCode();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (PermissionsUtils.findDeniedPermissions(Experience2Activity.this, permissionForSnore).size() > 0) {
                PermissionsUtils.checkPermissions(Experience2Activity.this, permissionForSnore, 1006);
            } else {
                changeAudio(true);
            }
        } else {
            changeAudio(true);
        }
    }

    /**
     * A zero code confirms the pending side: it becomes oldSide and is also written into the
     * cached bed info, so initFirstSnoreInfo reads it on the next resume. The pending flag is
     * cleared whatever the result.
     */
    private void disposeSelectBedSide(MessageEvent event) {
        try {
            dismissProgress();
            int code = event.getCode();
            if (code == 0) {
                oldSide = this.newSide;
                String info = (String) SPUtils.get(this, "select_bed_info", "{}");
                JSONObject jsonObject = new JSONObject(info);
                jsonObject.put("bed_side", oldSide);
                SPUtils.put(this,"select_bed_info",jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (firstUpdateSide) {
            firstUpdateSide = false;
            if (!firstUpdateLevel) {
                firstCheckStartService();
            }
        }
    }

    /**
     * A value of 0 means the server has no level recorded as set yet, which makes checkFirstSnore
     * show the level dialog.
     */
    private int snoreLevelFirst = 0;
    private int oldSide = 0;
    private int newSide = 0;
    private int newLevel = 0;
    private int oldLevel = 0;
    /**
     * A zero code confirms the pending level and fetches the configuration again. snoreLevelFirst
     * is set in memory before the cache is parsed, so an empty cache, which throws, still stops
     * the dialog from showing again on this screen.
     */
    private void disposeUpdateAntiLevel(MessageEvent event) {
        try {
            dismissProgress();
            int code = event.getCode();
            if (code == 0) {
                oldLevel = newLevel;
                AliFunction.getAntiSnoreConfByUserId(this, (int) SPUtils.get(this,"userid",-1));
                if (snoreLevelFirst == 0) {
                    snoreLevelFirst = 1;
                    String string = (String) SPUtils.get(this, "anti_info", "");
                    JSONObject anti = new JSONObject(string);
                    anti.put("snore_level_first", snoreLevelFirst);
                    SPUtils.put(this,"anti_info",anti);
                }
            } else {
                LogUtil.e("fragment设置失败了");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (firstUpdateLevel) {
            firstUpdateLevel = false;
            if (!firstUpdateSide) {
                firstCheckStartService();
            }
        }
    }

    private boolean hadToStartService = false;
    private void firstCheckStartService() {
    }

    /**
     * Caches the reply first and then reads snore_level_first before snore_level. If the second
     * key is missing, the cache and the first-set flag are updated but oldLevel is not.
     */
    private void dispoeGetAntiSnoreInfo(MessageEvent event) {
        try {
            if (event.getCode() == 0) {
                JSONObject antiInfo = new JSONObject((String) event.getMessage());
                SPUtils.put(this,"anti_info",antiInfo.toString());
                snoreLevelFirst = antiInfo.getInt("snore_level_first");
                oldLevel = antiInfo.getInt("snore_level");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void disposeInitTimer(MessageEvent event) {
        event.getCode();
    }


    /**
     * A zero code stores the selected bed's fields and raw JSON in preferences and sets
     * select_flag. Code 50007 removes the device and bed-type keys and resets oldSide.
     */
    private void disposeSelectBedInfo2(MessageEvent event) {
        try {
            int code = event.getCode();
            switch (code) {
                case 0:
                    JSONObject object = new JSONObject((String) event.getMessage());
                    AppBedInfo info = JsonHelp.json2Bean(object.getString("bed_info"), AppBedInfo.class);
                    SPUtils.put(this,"hardversion",info.getHardwareVersion());
                    SPUtils.put(this,"softversion",info.getSoftwareVersion());
                    SPUtils.put(this,"deviceip",info.getIpAddress());
                    SPUtils.put(this,"deviceid",info.getDeviceId());
                    try {
                        SPUtils.put(this,"devicename",info.getCustomName());
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    SPUtils.put(this,"select_flag",true);
                    JSONObject bedType = object.getJSONObject("bed_type");
                    SPUtils.put(this,"bedtype",bedType.getString("bed_type"));
                    SPUtils.put(this,"bedtypeid",bedType.getInt("id"));
                    // Bed types that have a time key give time and speed. Other types use
                    // lift_time and up_speed; both end up under the same two preference keys.
                    if (bedType.has("time")) {
                        SPUtils.put(this,"time",(bedType.getInt("time")));
                        SPUtils.put(this,"speed",(bedType.getInt("speed")));
                    } else {
                        SPUtils.put(this,"time",(bedType.getInt("lift_time")));
                        SPUtils.put(this,"speed",(bedType.getInt("up_speed")));
                    }
                    freshSide(info, bedType);
                    SPUtils.put(this,"select_bed_info",object.getString("bed_info"));
                    SPUtils.put(this,"select_bed_type",object.getString("bed_type"));
                    try {
                        // With no real_bed_type in the reply the type counts as matching, and the
                        // break leaves the switch. Otherwise hasNoDevice allows a session only
                        // when both type ids are equal.
                        if (!object.has("real_bed_type")){
                            SPUtils.put(this,"type_is_best",true);
                            break;
                        }
                        JSONObject jsonObject = object.getJSONObject("bed_type");
                        JSONObject bedTypr = object.getJSONObject("real_bed_type");
                        SPUtils.put(this,"type_is_best",jsonObject.getInt("id") == bedTypr.getInt("id"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 50007:
                    oldSide = 0;
                    SPUtils.remove(this, "deviceid");
                    SPUtils.remove(this, "devicename");
                    SPUtils.remove(this, "select_flag");
                    SPUtils.remove(this, "deviceip");
                    SPUtils.remove(this,"bedtype");
                    SPUtils.remove(this,"bedtypeid");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void freshSide(AppBedInfo info, JSONObject bedType) {
        try {
            oldSide = info.getBedSide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs after a 500 ms delay on the main looper and reacts only to changes. isWiFi starts true,
     * so a first check that finds Wi-Fi does nothing. If the connection drops, event 155 is sent
     * once, and when it comes back the selected bed is requested again.
     */
    public void initPage() {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (CommonUtils.isWifi(Experience2Activity.this) && CommonUtils.isConnected(Experience2Activity.this)) {
                        if (!isWiFi) {
                            isWiFi = true;
                            requestSelectBed();
                        }
                    } else {
                        if (isWiFi) {
                            isWiFi = false;
                            CommonUtils.sendEvent(155, 0, "");
                        }
                    }
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isWiFi = true;

    /**
     * The reply comes back through EventBus and updates the cached bed selection.
     */
    public void requestSelectBed() {
        AliFunction.requestSelectBedSideInfo(this, String.valueOf(SPUtils.get(this, "loginname", "")));
    }
}
