/*
 * Runs a foreground service that records the microphone through the night, classifies overlapping
 * six-second windows as snoring or not with a TensorFlow Lite model, and drives a bed intervention
 * through EventBus events. Once recording starts, one executor queues three-second PCM chunks
 * under a lock. A second executor pairs the two oldest chunks every second, scores them and
 * appends a NightVolume to one of two static lists that swap every ten minutes. A rolling pool of
 * the last 40 results decides when to trigger the bed and when to save a two-minute WAV clip.
 * Timed steps run through a main-thread Handler, and most cross-component work goes by posting and
 * receiving numbered MessageEvents, several of which this class both posts and handles.
 */
package com.belririo.jd_smartbed.util.snore;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.belririo.jd_smartbed.app.App;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.v2.Experience2Activity;
import com.belririo.jd_smartbed.activity.v3.snore.SnoreSleepActivity;
import com.belririo.jd_smartbed.activity.v3.snore.tool.NightVolume;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.cmake.CmakeUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.util.snore.service.BaseService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.tensorflow.lite.Interpreter;
import org.xutils.common.util.LogUtil;

/**
 * Recording does not begin when the service starts; it waits until startRecord becomes true,
 * either from the start intent's extra or from event 220, and the one-second timer then picks it
 * up.
 */
public class SnoreAndDurationService2 extends BaseService {

    private static final String TAG = "SnoreAndDurationService2";
    /**
     * Shared by onCreate and updateNotification, so the second startForeground call replaces the
     * first notification instead of adding one.
     */
    private final int NOTICATIONID = 0x001;
    private final int STARTCOUNTSECOND = 1001;

    private final String MODEL_PATH = "file:///android_asset/sleep_model.tflite";
    /**
     * Passed to loadModelFile. The asset must be stored uncompressed, because AssetManager.openFd
     * cannot open compressed entries.
     */
    private final String MODEL_PATH2 = "sleep_model.tflite";
    private Interpreter tfLite;
    /**
     * What-codes handled by SnoreHandler. PACKET_SNORE and REQUEST_HARDWARE schedule delayed
     * runnables; the other codes act at once.
     */
    private static final int HANDLER_SEND_FLATSNORE = 0x37a;
    private static final int HANDLER_RESTART = 0x379;
    private static final int REQUEST_HARDWARE = 0x378;
    private static final int PACKET_SNORE = 0x003;
    private static final int HANDLER_UPLOAD_AUDIO = 0x37b;
    /**
     * Sixteen-kilohertz mono 16-bit PCM gives 32000 bytes per second, so each 96000-byte read in
     * record() holds 3 s and each 192000-byte window holds 6 s.
     */
    private static final int SAMPLE_RATE = 16000;
    /**
     * Read from the "userid" preference with a default of -1. It is used in clip file names and in
     * bed control calls.
     */
    static int userId;
    File fileTem;
    /**
     * Both fileTem and file name the same snoreVoice directory. This one is created in onCreate,
     * fileTem is what the 245 and 207 handlers delete, and checkVoiceReListen writes its clips
     * into it.
     */
    File file;
    File fileZip;
    File fileZipFolder;

    private String zipPath;
    /**
     * Set by startRecording so the pipeline starts at most once per instance, and cleared by
     * onDestroy. readRecord does nothing while it is false.
     */
    volatile boolean isStartedService;


    /**
     * Wall-clock time of the last clip upload request, or 0 if there has been none.
     * compareAudioInfo refuses new clips for 30 minutes after it.
     */
    static long voiceSnoreUploadTime;
    static volatile boolean isTimer = true;
    /**
     * Chooses where new results go: true fills list A, false fills list B. The runnable flips it
     * each period, so the list just filled can be handed off while new results land in the other
     * list.
     */
    static volatile boolean chooseAOrB = true;
    /**
     * Set false when an intervention fires. The runnable sets it back to true at the first period
     * boundary after HANDLER_RESTART requests it.
     */
    static volatile boolean isSnoreCom = true;
    /**
     * Number of snoring windows in the current period; the runnable resets it to 0.
     */
    static volatile int times;
    /**
     * Points at one of the two lists and is exposed through getListAllNightSnore. Results are
     * always added to A or B directly, never through this reference.
     */
    static List<NightVolume> listAllNightSnore;
    static List<NightVolume> listAllNightSnoreA;
    static List<NightVolume> listAllNightSnoreB;
    /**
     * Period length in minutes. PACKET_SNORE waits antiSnorePeriod * 1000 * 60 ms, which is 600000
     * ms for 10.
     */
    static int antiSnorePeriod = 10;

    static String deviceId;
    /**
     * The clip most recently written by checkVoiceReListen.
     */
    static File fileAnti;
    /**
     * Holds the newest results, at most MAX_LISTEN_TIME entries, oldest first. antiVoiceList keeps
     * the matching 3-second audio halves at the same indices.
     */
    List<NightVolume> antiPoolList;//判断打鼾的存储数据
    List<byte[]> antiVoiceList;
    /**
     * Threshold read from the anti_info config. A value of 0 disables the intervention test in
     * getFileByWave.
     */
    int snoreLevelTime = 0;
    /**
     * True from an intervention until HANDLER_RESTART, about 31 minutes later. While it is set,
     * snoreBed does nothing and new results are marked is_intervention 1.
     */
    static volatile boolean hadAnti;
    /**
     * Set by HANDLER_RESTART so the next period rollover restores isSnoreCom.
     */
    static volatile boolean needToReSetFlatFlag;
    /**
     * Chooses which activity the recording notification opens. Event 220 clears it.
     */
    private boolean startFromSnoreSleep = true;

    /**
     * Period rollover, run on the main thread every antiSnorePeriod minutes. It points
     * listAllNightSnore at the list that was filling, flips chooseAOrB so getFileByWave writes to
     * the other list, and resets the per-period counters. It then posts 224, clears the closed
     * list, and repoints listAllNightSnore at the list now receiving results.
     */
    private static final Runnable runnable = () -> {
        if (chooseAOrB) {
            listAllNightSnore = listAllNightSnoreA;
        } else {
            listAllNightSnore = listAllNightSnoreB;
        }
        chooseAOrB = !chooseAOrB;
        isTimer = true;
        times = 0;
        // The isSnoreCom reset requested by HANDLER_RESTART is applied only here, at a period
        // boundary.
        if (needToReSetFlatFlag) {
            needToReSetFlatFlag = false;
            isSnoreCom = true;
        }
        try {
            LogUtil.e("++ddataUpload2"+listAllNightSnore.size());
            LogUtil.e("++ddataUpload2"+listAllNightSnore.toString().length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // EventBus delivers MAIN-mode events posted from the main thread before post returns.
        // Subscribers of 224 therefore see the closed list before the clear below, and this
        // class's own handler queues PACKET_SNORE for the next rollover.
        EventBus.getDefault().post(new MessageEvent(224, 0, ""));

        try {
            listAllNightSnore.clear();
            System.runFinalization();
            if (listAllNightSnore.size() > 399) {
                listAllNightSnore.clear();
            }
            if (chooseAOrB) {
                listAllNightSnore = listAllNightSnoreA;
            } else {
                listAllNightSnore = listAllNightSnoreB;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Minutes between an intervention and the flatten step. REQUEST_HARDWARE posts
     * runnableSnoreBed after 28 * 60000 = 1680000 ms.
     */
    static final int delayStartSnore = 28;
    private static final Runnable runnableSnoreBed = new Runnable() {
        @Override
        public void run() {
            checkBedStatus();
        }
    };
    private SleepLengthThread sleepLengthThread;
    Gson gson;
    /**
     * Wall-clock start of recording in ms. It is saved as "startmillion", sent with event 221 code
     * 0 at start and sent with code 1 on destroy.
     */
    private long sleepDuration = 0;

    /**
     * Called through HANDLER_UPLOAD_AUDIO after a clip is written. It stamps voiceSnoreUploadTime
     * first, which starts the 30-minute block in compareAudioInfo, then posts event 245 with code
     * 0. This class's own 245 handler deletes the snoreVoice directory on that code.
     */
    private static void uploadAntiAudio() {
        LogUtil.e("++upload voice now");
        voiceSnoreUploadTime = System.currentTimeMillis();
        try {
            int userid1 = (int) SPUtils.get(App.instance.getApplicationContext(), "userid", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LogUtil.e("++干预音频上传");
            EventBus.getDefault().post(new MessageEvent(245, 0, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts 223, which disposeSnoreDelayCheck turns into two flatten commands and a re-arm.
     */
    private static void checkBedStatus() {
        LogUtil.e("+放平，延迟重启");
        EventBus.getDefault().post(new MessageEvent(223, 0, ""));
    }

    public SnoreAndDurationService2() {

    }


    @Override
    public void onCreate() {
        // Loads the user, device and threshold settings, prepares the audio directory and the
        // result lists, maps the model and promotes the service to the foreground.
        super.onCreate();
        LogUtil.e("打鼾服务create");
        gson = new Gson();
        try {
            userId = (int) SPUtils.get(SnoreAndDurationService2.this, "userid", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            deviceId = (String) SPUtils.get(SnoreAndDurationService2.this, "deviceid", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            LogUtil.e("snoreinfo=" + (String) SPUtils.get(SnoreAndDurationService2.this, "anti_info", "{}"));
            // On malformed JSON the catch leaves snoreLevelTime at 0, so interventions stay off
            // until event 212 stores a threshold. If the key is missing, the config is requested
            // from AliFunction instead.
            JSONObject jsonObject = new JSONObject((String) SPUtils.get(SnoreAndDurationService2.this, "anti_info", "{}"));
            if (jsonObject.has("snore_level_time_percentage")) {
                snoreLevelTime = jsonObject.getInt("snore_level_time_percentage");
            } else {
                AliFunction.getAntiSnoreConfByUserId(this, userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        zipPath = getExternalFilesDir(null).getAbsolutePath() + "/snoreVoiceZip/snoreZip.zip";
        fileTem = new File(getExternalFilesDir(null).getAbsolutePath() + "/snoreVoice");
        file = new File(getExternalFilesDir(null).getAbsolutePath() + "/snoreVoice");
        if (!file.exists()) {
            file.mkdirs();
        }
        voicesFirstList = new ArrayList<>();
        timeStampFirstList = new ArrayList<>();
        antiPoolList = new ArrayList<>();
        antiVoiceList = new ArrayList<>();
        listAllNightSnoreA = new ArrayList<>();
        listAllNightSnoreB = new ArrayList<>();
        if (chooseAOrB) {
            listAllNightSnore = listAllNightSnoreA;
        } else {
            listAllNightSnore = listAllNightSnoreB;
        }


        try {
            // If the asset cannot be mapped, the IOException is only printed and tfLite stays
            // null.
            tfLite = new Interpreter(loadModelFile(getAssets(), MODEL_PATH2), null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // Deletes the snorefolder and snorefolderTwo directories each time the service is
            // created.
            CommonUtils.deleteFile(new File(getExternalFilesDir(null).getAbsolutePath() + "/snorefolder"));
            CommonUtils.deleteFile(new File(getExternalFilesDir(null).getAbsolutePath() + "/snorefolderTwo"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel must exist on API 26 and later before a notification can be posted to
        // "snore_service". Creating an existing channel again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("snore_service", "打鼾干预", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(this, Experience2Activity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 0);
        Notification notification = new NotificationCompat.Builder(this, "snore_service")
                .setContentTitle("听话的床")
                .setContentText("即将进入打鼾干预监测")
                .setSmallIcon(R.mipmap.pause)
                .setContentIntent(pendingIntent)
                .build();

        // Promotes the service to the foreground at creation, using the "about to start
        // monitoring" text that updateNotification later replaces.
        startForeground(NOTICATIONID, notification);

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new MyBinder, through which a client reaches this running instance.
        return new MyBinder();
    }

    /**
     * Set from the intent extra or by event 220, and cleared by the timer task when it starts
     * recording.
     */
    volatile boolean startRecord = false;
    Timer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                startRecord = intent.getBooleanExtra("startRecord", false);
            }
            LogUtil.e("+++startRecord = " + startRecord);
            LogUtil.e("+++timer == null " + (timer == null));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("onStartCommand" + "当前已启动startId=" + startId + "， flag=" + flags);
        LogUtil.e("onStartCommand" + "isStartedService=" + isStartedService);
        if (startRecord)
            updateNotification();
        if (startId == 1 && !isStartedService) {
            startTimer();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startTimer() {
        // Polls startRecord once a second on the Timer thread, starting at once. The first tick
        // that sees it true clears it, runs startRecording on this thread and cancels the timer,
        // so the flag is not polled again afterwards.
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (startRecord) {
                    startRecord = false;
                    startRecording();
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    LogUtil.e("timer over");
                } else {
                    LogUtil.e("empty timer");
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }


    @Override
    public void onDestroy() {
        try {
            EventBus.getDefault().post(new MessageEvent(221, 1, sleepDuration));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hadAnti = false;
        needToReSetFlatFlag = false;
        isStartedService = false;
        // With shouldContinue false, a further record() call shuts schedulerWrite down itself.
        shouldContinue = false;
        if (null != record) {
            try {
                if (AudioRecord.RECORDSTATE_RECORDING == record.getState()) {
                    record.stop();
                }
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            }
            record.release();
            record = null;
        }
        try {
            tfLite.close();
            tfLite = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            handler.removeCallbacks(runnable);
            handler.removeCallbacks(runnableSnoreBed);
            // This also removes any pending 28-minute flatten step and the next rollover, so none
            // of them fire after destroy.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            addVoice.shutdownNow();
            sleepLengthThread.interrupt();
            schedulerWrite.shutdownNow();
            schedulerRead.shutdownNow();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Created with no Looper argument while the service is constructed on the main thread.
     * handleMessage and the posted runnables therefore run on the main thread.
     */
    private final SnoreHandler handler = new SnoreHandler(this);

    @Deprecated
    private void uploadSnoreData() {
        if (chooseAOrB) {
            listAllNightSnore = listAllNightSnoreA;
        } else {
            listAllNightSnore = listAllNightSnoreB;
        }
    }

    /**
     * Holds the service weakly so delayed messages do not keep it reachable. Messages that arrive
     * after the service has been collected are ignored.
     */
    private static class SnoreHandler extends Handler {
        private final WeakReference<SnoreAndDurationService2> mActivity;

        public SnoreHandler(SnoreAndDurationService2 activity) {
            mActivity = new WeakReference<SnoreAndDurationService2>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SnoreAndDurationService2 activity = mActivity.get();
            if (null != activity) {
                switch (msg.what) {
                    case HANDLER_SEND_FLATSNORE:
                        EventBus.getDefault().post(new MessageEvent(217, 0, ""));
                        break;
                    case HANDLER_RESTART:
                        LogUtil.e("++重新开始");
                        // Re-arms snoreBed and asks the next rollover to restore isSnoreCom.
                        hadAnti = false;
                        needToReSetFlatFlag = true;
                        break;
                    case HANDLER_UPLOAD_AUDIO:
                        uploadAntiAudio();
                        break;
                    case PACKET_SNORE:
                        // Schedules the next rollover. The rollover posts 224, which sends
                        // PACKET_SNORE again, so the cycle repeats every period until the
                        // callbacks are removed.
                        postDelayed(runnable, antiSnorePeriod * 1000 * 60);
                        break;
                    case REQUEST_HARDWARE:
                        postDelayed(runnableSnoreBed, delayStartSnore * 60000);
                        break;
                }
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent msg) {
        requestDataFile(msg);
    }

    private void requestDataFile(MessageEvent msg) {
        switch (msg.getEventType()) {
            case 224:
                disposeSnoreCircleSnoreInfo(msg);
                break;
            case 223:
                disposeSnoreDelayCheck(msg);
                break;
            case 245:
                disposeLongSnoreAudio(msg);
                break;
            case 212:
                dispoeGetAntiSnoreInfo(msg);
                break;
            case 215:
                disposeSendAntiSnoreControl(msg);
                break;
            case 216:
                disposeAntSnoreSend(msg);
                break;
            case 246:
                disposeUploadAntiSnoreData(msg);
                break;
            case 220:
                disposeStartRecord(msg);
                break;
            case 217:
                // Bed command 1, sent for the flatten step.
                AliFunction.IOTBedControl(SnoreAndDurationService2.this, userId, 1);
                break;
            case 207:
                snoreFile(msg);
                break;
        }
    }

    /**
     * des:开始下一个打鼾数据周期
     */
    private void disposeSnoreCircleSnoreInfo(MessageEvent msg) {
        // Starts the next period timer after a rollover has posted 224.
        if (msg.getCode() == 0) {
            handler.sendEmptyMessage(PACKET_SNORE);
        }
    }

    /**
     * des:检测延迟
     */
    private void disposeSnoreDelayCheck(MessageEvent msg) {
        // Flattens the bed now and again two minutes later, then clears hadAnti after three
        // minutes. Counted from the intervention, that is flatten at 28 and 30 minutes and re-arm
        // at 31.
        if (msg.getCode() == 0) {
            handler.sendEmptyMessage(HANDLER_SEND_FLATSNORE);
            handler.sendEmptyMessageDelayed(HANDLER_SEND_FLATSNORE, 2 * 60 * 1000);
            handler.sendEmptyMessageDelayed(HANDLER_RESTART, 3 * 60 * 1000);
        }
    }

    /**
     * des:长音频上传删除
     */
    private void disposeLongSnoreAudio(MessageEvent msg) {
        try {
            LogUtil.e("++upload voice END");
            if (msg.getCode() == 0) {
                // Deletes the whole snoreVoice directory, not only fileAnti, then forgets the clip
                // reference.
                CommonUtils.deleteFile(fileTem);
                fileAnti = null;
                System.runFinalization();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * des:打鼾数据上传后清空
     */
    private void disposeUploadAntiSnoreData(MessageEvent msg) {
        // With code 0, clears the list not receiving results. Whatever the code, the active list
        // is emptied once it exceeds 399 entries, then listAllNightSnore is repointed at it. At
        // one window per 3 s, a 10-minute period yields about 200 entries.
        try {
            if (msg.getCode() == 0) {
                (chooseAOrB ? listAllNightSnoreB : listAllNightSnoreA).clear();
                System.runFinalization();
                LogUtil.e("=================clear success" + listAllNightSnore.size() + ", " + listAllNightSnoreA.size() + "," + listAllNightSnoreB.size());
            }
            if (listAllNightSnore.size() > 399) {
                listAllNightSnore.clear();
                LogUtil.e("=================clear error" + listAllNightSnore.size() + ", " + listAllNightSnoreA.size() + "," + listAllNightSnoreB.size());
            }
            if (chooseAOrB) {
                listAllNightSnore = listAllNightSnoreA;
            } else {
                listAllNightSnore = listAllNightSnoreB;
            }
            LogUtil.e("=================" + listAllNightSnore.size() + ", " + listAllNightSnoreA.size() + "," + listAllNightSnoreB.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * des:开始录音
     */
    private void disposeStartRecord(MessageEvent msg) {
        LogUtil.e("++++后台接收广播成功STARTRECORD");
        // Sets the flag the polling timer reads and switches the notification target to
        // Experience2Activity.
        if (msg.getCode() == 0) {
            startRecord = true;
            startFromSnoreSleep = false;
            updateNotification();
        }
    }

    private void disposeAntSnoreSend(MessageEvent msg) {
        try {
            if (msg.getCode() == 0) {

                LogUtil.e("request send anti snore");
                // Bed command 0 starts the intervention; the log in disposeSendAntiSnoreControl
                // labels message "0" as triggering.
                AliFunction.IOTBedControl(SnoreAndDurationService2.this, userId, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void disposeSendAntiSnoreControl(MessageEvent msg) {
        try {
            // Logging only: code 0 is reported as success, message "0" as a trigger and any other
            // message as flattening.
            String result = "打鼾干预触发结果" +
                    (msg.getCode() == 0 ? "成功" : "失败") +
                    (((String) msg.getMessage()).equals("0") ? ",触发打鼾" : ",放平");
            LogUtil.e(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispoeGetAntiSnoreInfo(MessageEvent msg) {
        try {
            // getInt throws if the key is missing; the catch then leaves both the field and the
            // preference unchanged. Otherwise the whole JSON is stored as anti_info for
            // initAntiInfo and the next onCreate.
            if (msg.getCode() == 0) {
                JSONObject jsonObject = new JSONObject((String) msg.getMessage());
                snoreLevelTime = jsonObject.getInt("snore_level_time_percentage");
                SPUtils.put(SnoreAndDurationService2.this, "anti_info", jsonObject.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void snoreFile(MessageEvent msg) {
        // Event 207 with code 0 deletes the snoreVoice directory.
        if (msg.getCode() == 0) {
            CommonUtils.deleteFile(fileTem);
        }
    }

    /**
     * recorder
     */
    AudioRecord record;

    /**
     * Internal buffer size of the AudioRecord, separate from the 96000-byte reads in record().
     */
    int bufferSize;
    volatile boolean shouldContinue;
    /**
     * Pool size in windows; at a 3 s step, 40 entries cover about 120 s.
     */
    final int MAX_LISTEN_TIME = 40;
    int uploadFileTime = 30;


    /**
     * 录制和定时任务
     */
    ScheduledExecutorService schedulerRead = Executors.newScheduledThreadPool(1);
    /**
     * schedulerWrite runs record(), the capture step, and schedulerRead runs readRecord(), the
     * analysis step, each on its own single thread.
     */
    ScheduledExecutorService schedulerWrite = Executors.newScheduledThreadPool(1);

    private void startRecording() {
        // Only the first call per instance gets past this guard.
        if (!isStartedService) {
            isStartedService = true;
        } else {
            return;
        }
        // Re-reads the cached threshold so a value stored by event 212 after onCreate is used.
        initAntiInfo();
        shouldContinue = true;
        // Resets the nightly counters that snoreBed and getFileByWave increment.
        SPUtils.put(SnoreAndDurationService2.this, "antisnore_times", 0);
        SPUtils.put(SnoreAndDurationService2.this, "snore_times", 0);
        sleepDuration = System.currentTimeMillis();
        LogUtil.e("sleepDuration=" + System.currentTimeMillis());
        SPUtils.put(SnoreAndDurationService2.this, "startmillion", sleepDuration);

        if (sleepLengthThread != null && sleepLengthThread.isAlive()) {
            sleepLengthThread.interrupt();
        }
        sleepLengthThread = new SleepLengthThread();
        sleepLengthThread.start();
        LogUtil.i("start recording");
        // Replaces every buffer and both static lists, discarding anything collected before.
        initInfo();
        initRecord();
        // Analysis runs every second but only does work when two chunks are queued.
        schedulerRead.scheduleWithFixedDelay(new ReadRecordRunnable(), 0, 1000, TimeUnit.MILLISECONDS);
        LogUtil.e("++= write");
        // With a 1 ms delay, capture runs back to back; each run blocks on a 3-second read.
        schedulerWrite.scheduleWithFixedDelay(new AddRecordRunnable(), 0, 1, TimeUnit.MILLISECONDS);
        // Starts the period rollover cycle.
        handler.sendEmptyMessage(PACKET_SNORE);
    }

    /**
     * Guards voicesFirstList and timeStampFirstList between addVoice and readRecord. readRecord
     * holds it through the whole of getFileByWave, including the removal of the oldest chunk.
     */
    private ReentrantLock recordingBufferLock;

    {
        recordingBufferLock = new ReentrantLock();
    }

    /**
     * Posts event 221 with code 0 and the start time from its own thread; onDestroy posts the same
     * value with code 1.
     */
    private class SleepLengthThread extends Thread {

        @Override
        public void run() {
            try {
                EventBus.getDefault().post(new MessageEvent(221, 0, sleepDuration));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initRecord() {
        // Raises the priority of the calling thread, which is the Timer thread running
        // startRecording, not the executor threads that read audio.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize == AudioRecord.ERROR || bufferSize == AudioRecord.ERROR_BAD_VALUE) {
            // The fallback is 32000 bytes, one second of audio at this format.
            bufferSize = SAMPLE_RATE * 2;
        }
        // An existing recorder is reused rather than created again.
        if (record == null) {
            record = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        }
        // is initialized ?
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            LogUtil.e("Audio Record can't initialize!");
            return;
        }
        record.startRecording();
        LogUtil.v("Start recording");
    }

    /**
     * FIFO of 96000-byte chunks, oldest first; timeStampFirstList holds each chunk's start time in
     * ms at the same index.
     */
    List<byte[]> voicesFirstList;
    List<Long> timeStampFirstList;

    //record信息
    private void initInfo() {
        //define the first buffer for piping
        voicesFirstList = new ArrayList<>();
        timeStampFirstList = new ArrayList<>();
        antiPoolList = new ArrayList<>();
        antiVoiceList = new ArrayList<>();
        listAllNightSnoreA = new ArrayList<>();
        listAllNightSnoreB = new ArrayList<>();
        if (chooseAOrB) {
            listAllNightSnore = listAllNightSnoreA;
        } else {
            listAllNightSnore = listAllNightSnoreB;
        }
    }

    /**
     * des:将通知设置为录音的监视图标
     */
    private void updateNotification() {
        LogUtil.e("+++updateNotification" + startFromSnoreSleep);
        Intent intent;
        if (startFromSnoreSleep)
            intent = new Intent(this, SnoreSleepActivity.class);
        else
            intent = new Intent(this, Experience2Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT makes the PendingIntent with request code 0 carry this intent, so
        // the tap target follows startFromSnoreSleep.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(this, "snore_service")
                .setContentTitle("听话的床")
                .setContentText("正在进行打鼾干预监测")
                .setSmallIcon(R.mipmap.pause)
                .setContentIntent(pendingIntent)
                .build();
        startForeground(NOTICATIONID, notification);
    }

    private void initAntiInfo() {
        // Keeps the current threshold when the key is absent or the JSON is malformed.
        String antiInfo = (String) SPUtils.get(this, "anti_info", "{}");
        try {
            JSONObject jsonObject = new JSONObject(antiInfo);
            if (jsonObject.has("snore_level_time_percentage"))
                snoreLevelTime = jsonObject.getInt("snore_level_time_percentage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    ScheduledExecutorService addVoice = Executors.newScheduledThreadPool(1);

    /**
     * Wraps r in a Thread whose run() calls r. The Thread is only passed to schedule as a
     * Runnable, so the executor calls run() on its own worker and no new thread is started.
     */
    private ThreadFactory addVoideFactory = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread() {
                @Override
                public void run() {
                    r.run();
                }
            };
        }
    };


    /**
     * 录制线程
     */
    private void record() {
        try {
            // Each pass allocates a fresh buffer, so the queued chunk is never overwritten by the
            // next read. A read returning 0 or an error code drops this turn.
            if (shouldContinue) {
                byte[] buffer = new byte[96000];
                if (record.read(buffer, 0, buffer.length) <= 0) {
                    return;
                }
                addVoice.schedule(addVoideFactory.newThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timestamp is taken 3000 ms back, one chunk's length, to approximate
                        // the time of the chunk's first sample. Passing the append to the addVoice
                        // executor keeps capture from waiting on recordingBufferLock while
                        // analysis holds it.
                        addVoice(buffer, (System.currentTimeMillis() - 3000));
                    }
                }), 0, TimeUnit.SECONDS);
            } else {
                // Once shouldContinue is false, the capture executor shuts itself down.
                if (schedulerWrite != null)
                    schedulerWrite.shutdownNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addVoice(byte[] voice, long timeStampFirst) {
        try {
            // Chunk and timestamp are appended under one lock hold so their indices stay paired.
            recordingBufferLock.lock();
            LogUtil.e("++voice add");
            voicesFirstList.add(voice);
            timeStampFirstList.add(timeStampFirst);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            recordingBufferLock.unlock();
        }
    }

    /**
     * 读取线程
     */
    private void readRecord() {
        // Joins the two oldest chunks into a 6-second window stamped with the oldest chunk's time
        // and passes the newer half along. getFileByWave then drops the oldest chunk, so windows
        // overlap by 3 s. Example: c0 at t and c1 at t+3 s give [c0|c1] at t; next, c1 and c2 give
        // [c1|c2] at t+3 s.
        if (!isStartedService) {
            return;
        }
        try {
            recordingBufferLock.lock();

            if (shouldContinue) {
                if (1 < voicesFirstList.size()) {
                    LogUtil.e("++voice wait get");
                    byte[] beforeVoiceByte = voicesFirstList.get(0);
                    byte[] afterVoiceByte = voicesFirstList.get(1);
                    // Room for two 96000-byte chunks; chunk buffers are always allocated at that
                    // size, so both copies fit.
                    byte[] bytes = new byte[192000];//合并的数组
                    System.arraycopy(beforeVoiceByte, 0, bytes, 0, beforeVoiceByte.length);
                    System.arraycopy(afterVoiceByte, 0, bytes, beforeVoiceByte.length, afterVoiceByte.length);
                    getFileByWave(afterVoiceByte, bytes, timeStampFirstList.get(0));
                } else {
                    LogUtil.e("++voice wait next");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (LinkageError e) {
            // The native features cannot load (their libraries are not in this build): the
            // listening ends, as the program's night does, and the night and its timer go on.
            shouldContinue = false;
        } finally {
            recordingBufferLock.unlock();
        }
    }

    /**
     * Pairs bytes big-endian, high byte first. Example: {0x01, 0x02} gives 258 and {0xFF, 0xFE}
     * gives -2. An odd final byte is ignored, because the length is halved with >> 1.
     */
    public static short[] toShortArray(byte[] paramArrayOfByte) {
        short[] arrayOfShort = new short[paramArrayOfByte.length >> 1];
        for (int i = 0; i < arrayOfShort.length; ++i) {
            arrayOfShort[i] = (short) (paramArrayOfByte[(i * 2)] << 8 | paramArrayOfByte[(i * 2 + 1)] & 0xFF);
        }
        return arrayOfShort;
    }

    /**
     * Counts pool entries marked is_snoring 1, a value from 0 to the pool size.
     */
    private int getSnoreNumsFromPool() {
        int snoreNums = 0;
        int antiPoolListLength = antiPoolList.size();
        for (int i = 0; i < antiPoolListLength; i++) {
            if (1 == antiPoolList.get(i).getIs_snoring()) {
                snoreNums++;
            }
        }
        return snoreNums;
    }


    /**
     * Fires once per arming cycle: it marks hadAnti, increments antisnore_times, posts 216 (bed
     * command 0) and queues REQUEST_HARDWARE, which starts the 28-minute flatten delay. Further
     * calls only log until HANDLER_RESTART clears hadAnti.
     */
    private void snoreBed() {
        if (!hadAnti) {
            LogUtil.e("触发打鼾干预");
            isSnoreCom = false;
            hadAnti = true;
            SPUtils.put(SnoreAndDurationService2.this, "antisnore_times", ((int) SPUtils.get(SnoreAndDurationService2.this, "antisnore_times", 0)) + 1);
            EventBus.getDefault().post(new MessageEvent(216, 0, ""));
            handler.sendEmptyMessage(REQUEST_HARDWARE);
        } else {
            LogUtil.e("满足打鼾干预，啥都不干");
        }
    }

    /**
     * 从asset路径下读取对应文件转换成ByteBuffer
     */
    private static MappedByteBuffer loadModelFile(AssetManager assetManager, String modelPathFromAsset) throws IOException {
        AssetFileDescriptor fileDescriptor = assetManager.openFd(modelPathFromAsset);
        FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
        FileChannel fileChannel = inputStream.getChannel();
        // Assets share the package's file descriptor, so the start offset and declared length
        // select only this asset's bytes for the read-only mapping.
        long startOffset = fileDescriptor.getStartOffset();
        long declaredLength = fileDescriptor.getDeclaredLength();
        return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
    }

    //保存文件header类
    RandomAccessFile raf;

    class ReadRecordRunnable implements Runnable {
        @Override
        public void run() {
            readRecord();
            LogUtil.e("===read end");
        }
    }

    class AddRecordRunnable implements Runnable {

        @Override
        public void run() {
            record();
        }
    }

    /**
     * Saving a clip needs scienceDivide(snoring count, 40) to reach this value, compared the same
     * way as snoreLevelTime.
     */
    final int voiceSnoreLimit = 55;

    /**
     * Scores one 6 s window and records a NightVolume for it. The native detector returns four
     * figures, stored as max energy [0], average energy [1], std energy [2] and decibel [3]. A
     * quiet window skips the model and is recorded as non-snoring. Otherwise the model's three
     * scores decide, index 1 meaning snoring, and both branches then update the lists, pool and
     * queue.
     */
    private void getFileByWave(byte[] verificationVoiceByte, byte[] bytes, long timeStamp) {
        LogUtil.e("before cmake");
        double[] calculateVoiceVolume = null;
        try {
            calculateVoiceVolume = CmakeUtils.getInstance().caculateDetect(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isQueit = CmakeUtils.getInstance().isQueit(calculateVoiceVolume);
        try {
            LogUtil.e("++++环境音二" + calculateVoiceVolume[0] + "," + calculateVoiceVolume[1] + "," + calculateVoiceVolume[2] + "," + calculateVoiceVolume[3] + "," + CmakeUtils.getInstance().isQueit(calculateVoiceVolume));
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("++size 0ab=" + listAllNightSnore.size() + "," + listAllNightSnoreA.size() + "," + listAllNightSnoreB.size());
        if (!isQueit) {
            double[][][][] testFeature = CmakeUtils.getInstance().stringFromJNI3(bytes);
            LogUtil.e("after cmake");
            //double[][][][] to 1*96*64*6
            float[][][][] floatTestFeature = new float[1][96][64][6];
            try {
                for (int i = 0; i < testFeature.length; i++) {
                    for (int j = 0; j < testFeature[i].length; j++) {
                        for (int k = 0; k < testFeature[i][j].length; k++) {
                            for (int m = 0; m < testFeature[i][j][k].length; m++) {
                                floatTestFeature[i][j][k][m] = (float) testFeature[i][j][k][m];
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            float[][] output = new float[1][3];
            tfLite.run(floatTestFeature, output);
            // Argmax over the three scores; >= lets a tie go to the later index. Example: [0.2,
            // 0.7, 0.1] gives 1, snoring, and [0.4, 0.4, 0.2] also gives 1.
            int maxIndex = 0;
            float max = output[0][maxIndex];
            for (int i = 0; i < output.length; i++) {
                for (int j = 0; j < output[i].length; j++) {
                    LogUtil.e("++计算结果" + i + j + "," + output[i][j]);
                    if (output[i][j] >= max) {
                        maxIndex = j;
                        max = output[i][j];
                    }
                }
            }
            LogUtil.e("+++maxIndex" + maxIndex);
            if (maxIndex == 1) {
                times++;
                LogUtil.e("snore add one ");
                try {
                    SPUtils.put(SnoreAndDurationService2.this, "snore_times", ((int) SPUtils.get(SnoreAndDurationService2.this, "snore_times", 0)) + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NightVolume nightVolume = new NightVolume();
                // Start time in whole seconds; end_date adds the 6-second window length.
                int start_date = (int) (timeStamp / 1000);
                nightVolume.setStart_date(start_date);
                nightVolume.setEnd_date(start_date + 6);
                nightVolume.setDecibel(CommonUtils.retainPoints(calculateVoiceVolume[3], 2));
                nightVolume.setIs_snoring(1);
                nightVolume.setIs_intervention(hadAnti ? 1 : 0);
                nightVolume.setWav_db(CommonUtils.retainPoints(calculateVoiceVolume[3], 2));
                nightVolume.setMax_energy(CommonUtils.retainPoints(calculateVoiceVolume[0], 2));
                nightVolume.setAverage_energy(CommonUtils.retainPoints(calculateVoiceVolume[1], 2));
                nightVolume.setStd_energy(CommonUtils.retainPoints(calculateVoiceVolume[2], 2));
                // Results go to A or B directly by chooseAOrB, not through listAllNightSnore.
                if (chooseAOrB) {
                    listAllNightSnoreA.add(nightVolume);
                } else {
                    listAllNightSnoreB.add(nightVolume);
                }
                LogUtil.e("=================" + listAllNightSnore.size() + ", " + listAllNightSnoreA.size() + "," + listAllNightSnoreB.size());
                // Dropping the head before adding keeps both pool lists at no more than 40
                // entries, with matching indices.
                if (antiPoolList.size() >= MAX_LISTEN_TIME && antiVoiceList.size() >= MAX_LISTEN_TIME) {
                    antiPoolList.remove(0);
                    antiVoiceList.remove(0);
                }
                antiPoolList.add(nightVolume);
                antiVoiceList.add(verificationVoiceByte);
                try {
                    LogUtil.e("++voice wait get remove1");
                    // Removing the oldest chunk advances the window by 3 s. The non-snoring branch
                    // does the same, so every scored window consumes exactly one chunk.
                    voicesFirstList.remove(0);
                    timeStampFirstList.remove(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a snoring window can trigger the intervention. Example: with 30 of 40 pool
                // entries snoring, scienceDivide("30", "40") is compared against snoreLevelTime.
                if (snoreLevelTime != 0) {
                    if (CommonUtils.scienceDivide(String.valueOf(getSnoreNumsFromPool()), String.valueOf(MAX_LISTEN_TIME)) >= snoreLevelTime) {
                        LogUtil.e("+++snore+ 干预");
                        snoreBed();
                    }
                }
                checkVoiceReListen();
                return;
            }
        }
        // Quiet or non-snoring window: recorded the same way with is_snoring 0 and no intervention
        // test.
        NightVolume nightVolume = new NightVolume();
        int start_date = (int) (timeStamp / 1000);
        nightVolume.setStart_date(start_date);
        nightVolume.setEnd_date(start_date + 6);
        nightVolume.setDecibel(CommonUtils.retainPoints(calculateVoiceVolume[3], 2));
        nightVolume.setIs_snoring(0);
        nightVolume.setIs_intervention(hadAnti ? 1 : 0);
        nightVolume.setWav_db(CommonUtils.retainPoints(calculateVoiceVolume[3], 2));
        nightVolume.setMax_energy(CommonUtils.retainPoints(calculateVoiceVolume[0], 2));
        nightVolume.setAverage_energy(CommonUtils.retainPoints(calculateVoiceVolume[1], 2));
        nightVolume.setStd_energy(CommonUtils.retainPoints(calculateVoiceVolume[2], 2));
        if (chooseAOrB) {
            listAllNightSnoreA.add(nightVolume);
        } else {
            listAllNightSnoreB.add(nightVolume);
        }
        LogUtil.e("=================" + listAllNightSnore.size() + ", " + listAllNightSnoreA.size() + "," + listAllNightSnoreB.size());
        if (antiPoolList.size() >= MAX_LISTEN_TIME && antiVoiceList.size() >= MAX_LISTEN_TIME) {
            antiPoolList.remove(0);
            antiVoiceList.remove(0);
        }
        antiPoolList.add(nightVolume);
        antiVoiceList.add(verificationVoiceByte);
        try {
            LogUtil.e("++voice wait get remove2");
            voicesFirstList.remove(0);
            timeStampFirstList.remove(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkVoiceReListen();
    }

    /**
     * Posts event 222 with the pool's counts, the threshold, hadAnti and the latest window's
     * details.
     */
    private void showSnoreInfoOnPhoneTest(float leastVoice, boolean leastIsQuiet, boolean leastIsSnoring, float[][] leastSnoreResult, double[] volumeInfos) {
        Map<String, Object> map = new HashMap<>();
        map.put("snoreInPool", getSnoreNumsFromPool());
        map.put("snoreThreshold", snoreLevelTime);
        map.put("snorePoolLength", antiPoolList.size());
        map.put("antiFlag", hadAnti);
        map.put("leastVoice", leastVoice);
        map.put("leastIsQuiet", leastIsQuiet);
        map.put("volumeInfos", volumeInfos);
        map.put("leastIsSnoring", leastIsSnoring);
        map.put("leastSnoreResult", leastSnoreResult);
        EventBus.getDefault().post(new MessageEvent(222, 0, map));
    }


    /**
     * When compareAudioInfo passes, joins the pool's 40 newer halves (40 × 96000 = 3840000 bytes,
     * 120 s) into snoreVoice/<userId>_<oldest start seconds>.wav. It then queues
     * HANDLER_UPLOAD_AUDIO, which stamps the upload time and posts 245.
     */
    private void checkVoiceReListen() {
        //触发发声检测的条件，发送上传发声检测指令，进入监听发声流程
        if (compareAudioInfo()) {
            byte[] bytesAll = CommonUtils.splicingArrays(antiVoiceList);
            long timeStamp = antiPoolList.get(0).getStart_date();
            try {
                if (null != fileAnti) {
                    fileAnti = null;
                }
                fileAnti = new File(getExternalFilesDir(null).getAbsolutePath() + "/snoreVoice/" + userId + "_" + timeStamp + ".wav");
                raf = new RandomAccessFile(fileAnti, "rw");
                // PCM is written after the 44 bytes a WAV header occupies, and the header is
                // written afterwards because it needs the final file length.
                raf.seek(44);
                raf.write(bytesAll, 0, bytesAll.length);
                // Header for 16000 Hz, one channel and a byte rate of 16000 * 2 = 32000.
                CommonUtils.WriteWaveFileHeader(raf, raf.length(), 16000, 1, 16000 * 2);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    raf.close();
                    raf = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                LogUtil.e("++upload voice before");
                handler.sendEmptyMessage(HANDLER_UPLOAD_AUDIO);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            LogUtil.e("++upload voice unqualified");
        }
    }

    private boolean compareAudioInfo() {
        // Tests in order, each returning false on failure: at least 30 minutes since the last
        // upload; a full pool of exactly 40; the oldest entry snoring; at least 5 of the 10 oldest
        // snoring. Only then does the 40-entry ratio decide. Example: oldest snoring with 6 of the
        // first 10 snoring reaches the final test.
        LogUtil.e("++upload voice limit" + (voiceSnoreUploadTime != 0 && (int) (System.currentTimeMillis() - voiceSnoreUploadTime) < 1000 * 60 * 30));
        if (voiceSnoreUploadTime != 0 && (int) (System.currentTimeMillis() - voiceSnoreUploadTime) < 1000 * 60 * 30) {
            return false;
        } else {
            LogUtil.e("++upload voice limit" + (antiPoolList.size() != MAX_LISTEN_TIME));
            if (antiPoolList.size() != MAX_LISTEN_TIME) {
                return false;
            } else {
                LogUtil.e("++upload voice limit" + (antiPoolList.get(0).getIs_snoring() != 1));
                if (antiPoolList.get(0).getIs_snoring() == 1) {
                    int snoreflag = 1;
                    // Index 0 is already counted in the starting value, so the loop covers indices
                    // 1 to 9.
                    for (int i = 1; i < 10; i++) {
                        if (1 == antiPoolList.get(i).getIs_snoring()) {
                            snoreflag++;
                        }
                    }
                    LogUtil.e("++upload voice limit" + (snoreflag < 5));
                    if (snoreflag < 5) {
                        return false;
                    } else {
                        LogUtil.e("++upload voice limit" + (CommonUtils.scienceDivide(String.valueOf(getSnoreNumsFromPool()), String.valueOf(MAX_LISTEN_TIME)) >= voiceSnoreLimit));
                        return CommonUtils.scienceDivide(String.valueOf(getSnoreNumsFromPool()), String.valueOf(MAX_LISTEN_TIME)) >= voiceSnoreLimit;
                    }
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Returns the list object itself, so callers see later adds and clears.
     */
    public List<NightVolume> getListAllNightSnore() {
        return listAllNightSnore;
    }

    /**
     * Returned by onBind; getSnoreAndDuarationService gives a bound client the running instance.
     */
    public class MyBinder extends Binder {
        public SnoreAndDurationService2 getSnoreAndDuarationService() {
            return SnoreAndDurationService2.this;
        }
    }

    private void showToast(String message) {
    }
}
