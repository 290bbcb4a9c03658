/*
 * Turns touch events from a bed remote screen into numbered commands posted on the default
 * EventBus, and drives the view's feedback: pressed highlights, toasts, remote visibility, memory
 * labels and hold progress. Every public to* handler follows one pattern. isOk() runs first for
 * the one-time vibration. ACTION_DOWN posts a command type through a private sender guarded by
 * hasNoDevice(). ACTION_UP or ACTION_CANCEL posts the release type 1002 through sendZero(), and
 * hold-to-move buttons post 1001 through stopSend() just before it. The isPressed flag links
 * isOk() and sendZero(), while the start array and the single timer link showStartTime(),
 * showEndTime() and cancelTimer() to time memory-button holds.
 */
package com.belririo.jd_smartbed.presenter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.VibratorUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.RemoteFView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.LogUtil;

public class RemotePresenter {

    /**
     * View callbacks for highlights, toasts, remote visibility, memory labels and progress; set in
     * the constructor and never replaced.
     */
    private RemoteFView iView;
    /**
     * True from the first event of a gesture until sendZero() runs on release, so isOk() vibrates
     * at most once per press even though it runs for every event, ACTION_MOVE included.
     */
    private boolean isPressed=false;
    /**
     * Used for preferences, resources, vibration and toasts; onResume() swaps in the context it is
     * given.
     */
    private Context context;

    public RemotePresenter(Context context, RemoteFView iView) {

        this.context=context;
        this.iView = iView;
    }

    /**
     * One-shot handler: the press posts type 1025 and the release posts only 1002, without the
     * 1001 that movement buttons send first. The button stays highlighted between the two.
     */
    public void toStopMassage( View v, MotionEvent event) {
        isOk();
        // Actions other than DOWN, UP and CANCEL, such as ACTION_MOVE, post nothing and leave the
        // highlight as it is; only isOk() runs for them.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopMessage();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Same one-shot pattern as toStopMassage(), with type 1024 posted on press.
     */
    public void light(View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendLight();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }

    /**
     * Hold-to-move handler: type 1007 is posted once on press and not repeated while held. On
     * release 1001 goes out before 1002, the same order every hold handler keeps.
     */
    public void toHeadUp( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            headUp();
            iView.showPressed(v,true);
            LogUtil.e("+++++++++++++++++++++ down");
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            // stopSend() and sendZero() skip the device check, so a release still posts 1001 and
            // 1002 even when no bed is selected and the press posted nothing.
            stopSend();
            sendZero();
            iView.showPressed(v,false);
            LogUtil.e("+++++++++++++++++++++ up");
        }
    }
    /**
     * Press posts 1034; release posts 1001 then 1002, as in toHeadUp().
     */
    public void toHeadUp1Double(View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendHeadUp1Double();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Memory button with hold timing: the press posts 1038 and starts the progress timer for slot
     * 0. The release posts 1001 and 1002, then showEndTime(0) measures the hold to pick a toast
     * and stops the timer.
     */
    public void toMemoryOne(View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMemoryOne();
            iView.showPressed(v,true);
            // showStartTime() runs even when hasNoDevice() blocked the command, so the progress
            // still counts without a selected bed.
            showStartTime(0);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(v,false);
            showEndTime(0);
        }
    }
    /**
     * Tap variant of the first memory slot: the press posts 1041, the release posts only 1002, and
     * no timer or hold measurement is involved.
     */
    public void toMemoryOneNoLong(View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMemoryOneSingle();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Same as toMemoryOne() for slot 1 with type 1039. Both slots share the single timer, so
     * pressing one cancels the other's running timer.
     */
    public void toMemoryTwo(View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMemoryTwo();
            iView.showPressed(v,true);
            showStartTime(1);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(v,false);
            showEndTime(1);
        }
    }
    /**
     * Tap variant for the second memory slot: the press posts 1040 and the release posts only
     * 1002.
     */
    public void toMemoryTwoNoLong(View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMemoryTwoSingle();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Press posts 1036; release posts 1001 then 1002.
     */
    public void toHeadDown1Double(View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendHeadDown1Double();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(v,false);
        }
    }

    /**
     * Press posts 1035; release posts 1001 then 1002.
     */
    public void toHeadUp2Double(View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendHeadUp2Double();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(v,false);
        }
    }

    /**
     * Press posts 1037; release posts 1001 then 1002.
     */
    public void toHeadDown2Double(View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendHeadDown2Double();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Hold-to-move handler with type 1008 on press.
     */
    public void toHeadDown(View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            headDown();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(v,false);
        }
    }

    /**
     * Hold-to-move handler with type 1005 on press.
     */
    public void toFootUp( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            footUp();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Hold-to-move handler with type 1006 on press.
     */
    public void toFootDown( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            footDown();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(v,false);
        }
    }


    /**
     * One-shot preset: the press posts 1004 and the release posts only 1002, with no 1001.
     */
    public void toZeroG( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendZerog();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * One-shot preset with type 1003 on press.
     */
    public void toFlat( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            flat();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }

    /**
     * The massage and preset handlers from here through toStrechMove() share the one-shot pattern:
     * the press posts a single type and the release posts only 1002.
     */
    public void toMessageMode3( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMessageMode3();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Press posts 1030.
     */
    public void toMessageMode2( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMessageMode2();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Press posts 1029.
     */
    public void toMessageMode1( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMessageMode1();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Press posts 1023.
     */
    public void toHeadMessageUp( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendHeadMassageUp();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Press posts 1022.
     */
    public void toHeadMessageDown( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendHeadMassageDown();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Press posts 1032.
     */
    public void toM4( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendM4();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Press posts 1021.
     */
    public void toFootMessageUp( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendFootMassageUp();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }

    /**
     * Press posts 1020.
     */
    public void toFootMessageDown( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendFootMassageDown();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Press posts 1018.
     */
    public void toMessageAll( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMassageAll();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }

    /**
     * Unlike the other View handlers it never calls showPressed(), so the button gets no
     * highlight; the press posts 1026.
     */
    public void toMassageTimer( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMassageTimer();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
        }
    }
    /**
     * Press posts 1015 through sendPositionOne().
     */
    public void toLounge( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendPositionOne();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Press posts 1014 through sendPositionTwo().
     */
    public void toTV( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendPositionTwo();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Press posts 1033 through sendMusic().
     */
    public void toMusic( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMusic();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Press posts 1013 through sendPositionThree(), not the 1016 that sendAntiSnore() posts.
     */
    public void toAntiSnore( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendPositionThree();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }

    /**
     * Press posts 1027.
     */
    public void toStrechMove( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendStrechMove();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(v,false);
        }
    }

    /**
     * Takes no View, so no highlight is shown. The press posts 1012 and the release posts 1001
     * then 1002.
     */
    public void toTiltUp(MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tiltUp();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
        }
    }
    /**
     * Takes no View; the press posts 1011 and the release posts 1001 then 1002.
     */
    public void toTiltDown(MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tiltDown();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
        }
    }
    /**
     * Hold-to-move handler with type 1010 on press.
     */
    public void toLumbarUp( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lumbarUp();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Hold-to-move handler with type 1009 on press.
     */
    public void toLumbarDown( View v, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lumbarDown();
            iView.showPressed(v,true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(v,false);
        }
    }
    /**
     * Each command sender checks hasNoDevice() first; when no bed is selected it shows a toast and
     * posts nothing. The command number is the only argument that differs between senders.
     */
    private void stopMessage(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1025, 0, ""));
    }
    /**
     * Public, so callers outside the touch handlers can post 1024 directly; it keeps the same
     * device check.
     */
    public void sendLight(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1024, 0, ""));
    }
    /**
     * 记忆位置1单机
     */
    private void sendMemoryOneSingle(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1041, 0, ""));
    }
    /**
     * 记忆位置2单机
     */
    private void sendMemoryTwoSingle(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1040, 0, ""));
    }
    private void sendHeadMassageUp(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1023, 0, ""));
    }
    private void sendHeadMassageDown(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1022, 0, ""));
    }
    private void sendFootMassageUp(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1021, 0, ""));
    }
    private void sendFootMassageDown(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1020, 0, ""));
    }
    private void sendMassageAllOff(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1019, 0, ""));
    }
    private void sendMassageAll(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1018, 0, ""));
    }
    private void sendMassageTimer(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1026, 0, ""));
    }

    public void sendLevelMassage(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1017, 0, ""));
    }
    public void sendAntiSnore(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1016, 0, ""));
    }
    private void sendPositionOne(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1015, 0, ""));
    }
    private void sendPositionTwo(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1014, 0, ""));
    }
    private void sendPositionThree(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1013, 0, ""));
    }
    private void sendStrechMove(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1027, 0, ""));
    }
    private void sendZerog() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1004, 0, ""));
    }
    private void sendMusic() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1033, 0, ""));
    }
    private void sendM4() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1032, 0, ""));
    }
    private void flat() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1003, 0, ""));
    }
    private void tiltUp() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1012, 0, ""));
    }
    private void tiltDown() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1011, 0, ""));
    }

    private void headUp() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1007, 0, ""));
    }
    private  void sendMemoryTwo(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1039, 0, ""));
    }
    private  void sendMemoryOne(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1038, 0, ""));
    }
    /**
     * 头部抬起1段双击
     */
    private  void sendHeadUp1Double(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1034, 0, ""));
    }
    /**
     * 头部放下1段双击
     */
    private  void sendHeadDown1Double(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1036, 0, ""));
    }
    /**
     * 头部抬起2段双击
     */
    private  void sendHeadUp2Double(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1035, 0, ""));
    }
    /**
     * 头部放下2段双击
     */
    private  void sendHeadDown2Double(){
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1037, 0, ""));
    }

    private void headDown() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1008, 0, ""));
    }
    private void footUp() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1005, 0, ""));
    }

    private void footDown() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1006, 0, ""));
    }

    private void lumbarUp() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1010, 0, ""));
    }

    private void lumbarDown() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1009, 0, ""));
    }


    private void sendMessageMode3() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1031, 0, ""));
    }

    private void sendMessageMode2() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1030, 0, ""));
    }

    private void sendMessageMode1() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1029, 0, ""));
    }

    /**
     * Release command: posts 1002 and clears isPressed so the first event of the next gesture can
     * vibrate again. It has no device check, so it posts on every release.
     */
    private void sendZero() {
        EventBus.getDefault().post(new MessageEvent(1002, 0, ""));
        isPressed=false;
    }
    /**
     * Posts 1001 with no device check; hold handlers call it before sendZero() so 1001 always
     * precedes 1002.
     */
    private void stopSend(){
        EventBus.getDefault().post(new MessageEvent(1001, 0, ""));
    }

    /**
     * Runs at the start of every handler call. Only the first call of a gesture sets isPressed
     * and, when the is_key_vibrate preference is true, vibrates; later calls do nothing until
     * sendZero() clears the flag.
     */
    private void isOk() {
        if (!isPressed) {
            isPressed=true;
            // false is the fallback passed to SPUtils.get(), and the result is cast straight to
            // boolean.
            boolean is_key_vibrate=(boolean) SPUtils.get(context,"is_key_vibrate",false);
            if (is_key_vibrate) {
                VibratorUtils.startVibrator(context);
            }
        }
    }

    /**
     * Returns true and shows a toast when the select_flag preference is false. false is also the
     * fallback passed, so commands are posted only once that flag has been stored as true.
     */
    private boolean hasNoDevice(){
       boolean select_flag= (boolean)SPUtils.get(context, "select_flag",false);
       if (!select_flag){
           iView.showToast("没有使用中的床");
           return true;
       }
       return false;
    }
    /**
     * Replaces the stored context, shows the remote only if a non-empty deviceid is stored, and
     * sets both memory labels. Example: an empty deviceid gives showRemote(false), and an empty
     * memory_one_text falls back to the R.string.memory_1 resource.
     */
    public void onResume(Context context) {
        this.context = context;
        String id = (String) SPUtils.get(context, "deviceid", "");
        // Null and empty both count as no previous device.
        boolean hasLastDevice = id != null && id.length() > 0;
        iView.showRemote(hasLastDevice);
        String memoryText1 = (String) SPUtils.get(context, "memory_one_text", "");
        String memoryText2 = (String) SPUtils.get(context, "memory_two_text", "");
        if (memoryText1 == null || memoryText1.length() <= 0) {
            memoryText1 = context.getResources().getString(R.string.memory_1);
        }
        if (memoryText2 == null || memoryText2.length() <= 0) {
            memoryText2 = context.getResources().getString(R.string.memory_2);
        }
        iView.setMemoryName(memoryText1,memoryText2);
    }
    /**
     * Only event type 110 is handled and any other type is ignored. Any exception thrown while
     * handling is printed rather than passed back to the caller.
     */
    public void requestData(MessageEvent info) {
        try {
            switch (info.getEventType()) {
                case 110:
                    disposeSelectBedInfo2(info);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //  选择的床
    private void disposeSelectBedInfo2(MessageEvent info) {
        // Code 50007 gives showRemote(false); every other code gives showRemote(true).
        int code = info.getCode();
        iView.showRemote(50007 != code);
    }
    //按下记忆键时的时间戳
    long[] start={0,0};
    /**
     * One Timer shared by both memory slots: showStartTime() replaces it, while showEndTime() and
     * cancelTimer() cancel it and set it to null.
     */
    private Timer timer;
    /**
     * Measures the hold since start[type] and picks a toast. Up to 1000 ms shows the position
     * toast numbered type + 1, over 1000 and under 6000 ms shows the cancel toast, and 6000 ms or
     * more shows none. Example: a 3500 ms hold on slot 0 gives the cancel toast. It then stops the
     * timer and calls showCounting(-1).
     */
    private void showEndTime(int type) {
        // If showStartTime() never ran for this slot, start[type] is 0 and the difference is the
        // full current time in milliseconds, so no toast is shown.
        long end=System.currentTimeMillis()-start[type];
        if (end<=1000) {
            CommonUtils.showToastTips(context, "记忆位置" + (type + 1) );
        }else if (end<6000){
            CommonUtils.showToastTips(context, "取消保存记忆位置");
        }
        // The timer cancel and the view call are wrapped separately, so an exception in one still
        // lets the other run.
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iView.showCounting(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始计时
    private void showStartTime(final int type) {
        // The count is reset with showCounting(0) before the start time for this slot is recorded.
        iView.showCounting(0);
        start[type]=System.currentTimeMillis();
        // A timer still running from the other slot or an earlier press is cancelled before a new
        // one is created, so only one ticks at a time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Ticks at once and then every 100 ms, adding 1 each time, so a 6000 ms hold gives about
        // 60 ticks. TimerTask runs on the Timer's own background thread, not the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtil.e("++++++progress");
                iView.addProgress(1);
            }
        }, 0, 100);
    }
    /**
     * Cancels and clears the memory timer without calling showCounting(); it does nothing when no
     * timer exists.
     */
    public void cancelTimer(){
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
