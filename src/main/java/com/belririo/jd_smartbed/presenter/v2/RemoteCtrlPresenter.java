/*
 * Turns touch events on remote-control buttons into numbered command events on the default
 * EventBus, and keeps the two memory-button labels in step with stored preferences and incoming
 * replies. Each public to* handler first calls isOk, which vibrates at most once per gesture. On
 * ACTION_DOWN it posts one command code through a private sender, and on ACTION_UP or
 * ACTION_CANCEL it posts release code 1002 through sendZero, which clears isPressed for the next
 * gesture. Hold-to-move buttons also post 1001 before 1002 on release. Every command sender is
 * gated by hasNoDevice, which reads SPUtils flags, while the release codes are not gated. onResume
 * refreshes the context and labels, and requestData routes incoming events 189, 110 and 186.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;
import android.view.MotionEvent;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.VibratorUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v2.RemoteCtrlView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class RemoteCtrlPresenter {
    /**
     * Used for SPUtils lookups, vibration and string resources. onResume replaces it with the
     * context it is given.
     */
    private Context context;
    /**
     * Target of every showPressed call and of the toast, memory-label and massage-time updates.
     */
    private RemoteCtrlView iView;
    /**
     * True from the first event of a touch gesture until sendZero runs on release. isOk reads it,
     * so the key vibration fires once per gesture rather than on every ACTION_MOVE.
     */
    private boolean isPressed = false;
    /**
     * Label for memory slot one. It is empty until onResume or a 189 reply fills it, and it is
     * replaced by the R.string.memory text whenever it would be empty.
     */
    private String M1 = "";
    /**
     * Label for memory slot two, kept under the same rules as M1.
     */
    private String M2 = "";

    /**
     * Stores both references only. No preferences are read until a handler or onResume runs.
     */
    public RemoteCtrlPresenter(Context context, RemoteCtrlView iView) {
        this.context = context;
        this.iView = iView;
    }

    /**
     * Stop-massage button. A press posts 1025 via stopMessage, and a release posts only the 1002
     * release code, with no 1001. Any other action, such as ACTION_MOVE, falls through both
     * branches, so only isOk runs, and it does nothing because isPressed is already true.
     */
    public void toStopMassage(android.view.View view, MotionEvent event) {
        // Runs before the branch. On release isPressed is still true here, so there is no second
        // vibration, and sendZero below clears it afterwards.
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The view is updated whether or not hasNoDevice drops the command, so the button is
            // drawn pressed even when nothing was posted.
            stopMessage();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Light button. A press posts 1024 and a release posts 1002, the same one-shot shape used by
     * most massage and preset buttons below.
     */
    public void light(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendLight();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Hold-to-move pattern. A press posts 1007 via headUp, and a release posts 1001 through
     * stopSend and then 1002 through sendZero, in that order, before the button is drawn released.
     * The tilt, lumbar, foot, head-down and double-head handlers follow the same shape with their
     * own codes.
     */
    public void toHeadUp(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            headUp();
            iView.showPressed(view, true);
            // Logs at error level on each press and release of this button only.
            LogUtil.e("+++++++++++++++++++++ down");
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
            LogUtil.e("+++++++++++++++++++++ up");
        }
    }

    /**
     * Hold-to-move with 1034 on press, then 1001 and 1002 on release.
     */
    public void toHeadUp1Double(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendHeadUp1Double();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Memory-one hold button. A press posts 1038 and then calls showStartTime(0). A release posts
     * 1001 and 1002 and then calls showEndTime(0). Index 0 is slot one, and toMemoryTwo uses index
     * 1.
     */
    public void toMemoryOne(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMemoryOne();
            // Runs even when hasNoDevice blocked 1038, because showStartTime does its own bed-type
            // check and does not look at select_flag.
            showStartTime(0);
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            // Called after the release codes. With socket_connect_status false it posts nothing
            // and shows no toast, unlike showStartTime.
            showEndTime(0);
            iView.showPressed(view,false);
        }
    }

    /**
     * Single-tap memory-one button. A press posts 1041 and a release posts only 1002, with no
     * timing events, unlike toMemoryOne.
     */
    public void toMemoryOneNoLong(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMemoryOneSingle();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Same as toMemoryOne for slot two, using code 1039 and index 1, except that here
     * showStartTime runs after showPressed.
     */
    public void toMemoryTwo(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMemoryTwo();
            iView.showPressed(view, true);
            showStartTime(1);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
            showEndTime(1);
        }
    }

    /**
     * Single-tap memory-two button, posting 1040 on press and only 1002 on release.
     */
    public void toMemoryTwoNoLong(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMemoryTwoSingle();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Hold-to-move with 1036 on press, then 1001 and 1002 on release.
     */
    public void toHeadDown1Double(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendHeadDown1Double();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Hold-to-move with 1035 on press, then 1001 and 1002 on release.
     */
    public void toHeadUp2Double(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendHeadUp2Double();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Hold-to-move with 1037 on press, then 1001 and 1002 on release.
     */
    public void toHeadDown2Double(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendHeadDown2Double();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Hold-to-move with 1008 via headDown, then 1001 and 1002 on release.
     */
    public void toHeadDown(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            headDown();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Hold-to-move with 1005 via footUp, then 1001 and 1002 on release.
     */
    public void toFootUp(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            footUp();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Hold-to-move with 1006 via footDown, then 1001 and 1002 on release.
     */
    public void toFootDown(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            footDown();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Posts 1004 on press and 1002 on release, but never calls showPressed, so the view gets no
     * pressed-state update from this button.
     */
    public void toZeroG(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendZerog();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
        }
    }

    /**
     * Posts 1042 on press, and sendShowDemo also logs at error level then. A release posts only
     * 1002.
     */
    public void toShowDemo(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendShowDemo();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Flat preset. A press posts 1003 and a release posts only 1002, with no 1001 stop code.
     */
    public void toFlat(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            flat();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * One-shot button posting 1031 on press and 1002 on release.
     */
    public void toMessageMode3(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMessageMode3();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * One-shot button posting 1030 on press and 1002 on release.
     */
    public void toMessageMode2(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMessageMode2();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * One-shot button posting 1029 on press and 1002 on release.
     */
    public void toMessageMode1(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMessageMode1();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * One-shot button posting 1023 on press and 1002 on release.
     */
    public void toHeadMessageUp(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendHeadMassageUp();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * One-shot button posting 1022 on press and 1002 on release.
     */
    public void toHeadMessageDown(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendHeadMassageDown();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * One-shot button posting 1032 via sendM4 on press and 1002 on release.
     */
    public void toM4(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendM4();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * One-shot button posting 1021 on press and 1002 on release.
     */
    public void toFootMessageUp(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendFootMassageUp();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * One-shot button posting 1020 on press and 1002 on release.
     */
    public void toFootMessageDown(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendFootMassageDown();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * One-shot button posting 1018 on press and 1002 on release.
     */
    public void toMessageAll(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMassageAll();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * One-shot button posting 1044 on press and 1002 on release.
     */
    public void toMessageAllStartOrStop(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMassageAllStartOrStop();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Posts 1026 on press and 1002 on release, and like toZeroG it skips showPressed.
     */
    public void toMassageTimer(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMassageTimer();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
        }
    }

    /**
     * Posts 1015 through sendPositionOne on press and 1002 on release.
     */
    public void toLounge(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendPositionOne();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Posts 1014 through sendPositionTwo on press and 1002 on release.
     */
    public void toTV(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendPositionTwo();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Posts 1033 on press and 1002 on release.
     */
    public void toMusic(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendMusic();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Posts 1013 through sendPositionThree on press and 1002 on release.
     */
    public void toAntiSnore(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendPositionThree();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Posts 1027 on press and 1002 on release.
     */
    public void toStrechMove(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            sendStrechMove();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Hold-to-move with 1012 on press, then 1001 and 1002 on release.
     */
    public void toTiltUp(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tiltUp();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Hold-to-move with 1011 on press, then 1001 and 1002 on release.
     */
    public void toTiltDown(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tiltDown();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Hold-to-move with 1010 on press, then 1001 and 1002 on release.
     */
    public void toLumbarUp(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lumbarUp();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
        }
    }

    /**
     * Hold-to-move with 1009 on press, then 1001 and 1002 on release.
     */
    public void toLumbarDown(android.view.View view, MotionEvent event) {
        isOk();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lumbarDown();
            iView.showPressed(view, true);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            stopSend();
            sendZero();
            iView.showPressed(view,false);
        }
    }

    private void stopMessage() {//停止按摩
        // Every command sender starts with this guard. The guard may post event 134 or show a
        // toast, and then the command is dropped. Codes 1001 and 1002 skip this guard.
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1025, 0, ""));
    }

    /**
     * Public, so code outside this class can post 1024 under the same guard.
     */
    public void sendLight() {//flash light
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1024, 0, ""));
    }

    private void sendMemoryOneSingle() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1041, 0, ""));
    }

    private void sendMemoryTwoSingle() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1040, 0, ""));

    }

    private void sendHeadMassageUp() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1023, 0, ""));
    }

    private void sendHeadMassageDown() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1022, 0, ""));

    }

    private void sendFootMassageUp() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1021, 0, ""));

    }

    private void sendFootMassageDown() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1020, 0, ""));
    }

    //关闭所有按摩
    private void sendMassageAllOff() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1019, 0, ""));
    }

    //全身按摩
    private void sendMassageAll() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1018, 0, ""));
    }

    //启动/停止 全身按摩
    private void sendMassageAllStartOrStop() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1044, 0, ""));
    }

    //超时关闭
    private void sendMassageTimer() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1026, 0, ""));
    }

    //体感按摩
    public void sendLevelMassage() {
        // Public, so other classes may post 1017 directly, still under the device guard.
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1017, 0, ""));
    }

    //防止打鼾
    public void sendAntiSnore() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1016, 0, ""));
    }

    private void sendPositionOne() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1015, 0, ""));

    }

    private void sendPositionTwo() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1014, 0, ""));

    }

    private void sendPositionThree() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1013, 0, ""));

    }

    private void sendStrechMove() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1027, 0, ""));
    }

    private void sendZerog() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1004, 0, ""));
    }

    private void sendShowDemo() {
        if (hasNoDevice()) return;
        LogUtil.e("+++show deMo");
        EventBus.getDefault().post(new MessageEvent(1042, 0, ""));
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

    private void sendMemoryTwo() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1039, 0, ""));
    }

    private void sendMemoryOne() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1038, 0, ""));
    }

    private void sendHeadUp1Double() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1034, 0, ""));

    }

    private void sendHeadDown1Double() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1036, 0, ""));

    }

    private void sendHeadUp2Double() {
        if (hasNoDevice()) return;
        EventBus.getDefault().post(new MessageEvent(1035, 0, ""));
    }

    private void sendHeadDown2Double() {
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
     * Posted on every handler's ACTION_UP or ACTION_CANCEL with no device check, so a release
     * reaches subscribers even when the matching press was dropped.
     */
    private void sendZero() {
        EventBus.getDefault().post(new MessageEvent(1002, 0, ""));
        // Clearing the flag here ends the gesture. The next isOk call treats the following event
        // as a new press and may vibrate again.
        isPressed = false;
    }

    /**
     * Posted only by hold-to-move handlers on release, each time right before sendZero, and also
     * without a device check.
     */
    private void stopSend() {
        EventBus.getDefault().post(new MessageEvent(1001, 0, ""));
    }

    private void isOk() {
        // Only the first event after a reset gets past this test, so later ACTION_MOVE or release
        // events never vibrate.
        if (!isPressed) {
            isPressed = true;
            // Read on each new gesture rather than cached, so a settings change applies on the
            // next press. The key defaults to false, so there is no vibration until it has been
            // stored true.
            Boolean isVibrateOn = (Boolean) SPUtils.get(context, "is_key_vibrate", false);
            if (isVibrateOn) {
                VibratorUtils.startVibrator(context);
            }
        }
    }

    /**
     * 判断当前是否有可用设备
     * 是否使用中的是个配置型合适
     */
    private boolean hasNoDevice() {
        // The bed-type flag is checked first and defaults to true, so only an explicitly stored
        // false blocks. That case posts event 134 with a message saying the chosen bed type does
        // not match the bed, instead of showing a toast directly.
        boolean isNotBedType = (boolean) SPUtils.get(context, "type_is_best", true);
        if (!isNotBedType) {
            EventBus.getDefault().post(new MessageEvent(134, 0, "您选择的床型与您的智能电动床不匹配，请重新选择"));
            return true;
        }
        // This flag defaults to false, so nothing is sent until select_flag has been stored true.
        // This case shows a toast through the view saying there is no bed in use, instead of
        // posting an event.
        boolean isSelectFlag = (boolean) SPUtils.get(context, "select_flag", false);
        if (!isSelectFlag) {
            iView.showToast("没有使用中的床");
            return true;
        }
        // Both flags passed, so the caller goes on to post its command.
        return false;
    }

    /**
     * Adopts the new context, reloads both labels from preferences and pushes them to the view. It
     * then asks AliFunction for memory locations using the stored loginname and deviceid, each of
     * which defaults to an empty string.
     */
    public void onResume(Context context) {
        this.context = context;
        String selectDeviceId = (String) SPUtils.get(context, "deviceid", "");
        M1 = (String) SPUtils.get(context, "memory_one_text", "");
        M2 = (String) SPUtils.get(context, "memory_two_text", "");
        // The null check covers a stored null. An empty or missing label becomes the
        // R.string.memory text; for example, a stored "" shows the default label while the
        // preference itself stays empty.
        if (null == M1 || M1.length() <= 0) {
            M1 = context.getResources().getString(R.string.memory);
        }
        if (null == M2 || M2.length() <= 0) {
            M2 = context.getResources().getString(R.string.memory);
        }
        // The view receives the plain labels first and then their CommonUtils.addEnter forms.
        iView.setMemoryNameOld(M1,M2);
        iView.setMemoryName(CommonUtils.addEnter(M1), CommonUtils.addEnter(M2));
        //获取记忆位置信息
        AliFunction.getMemoryLocation(context, (String) SPUtils.get(context, "loginname", ""), selectDeviceId);
    }
    /**
     * Dispatches an incoming event by type: 189 updates the memory labels, 110 goes to
     * disposeSelectBedInfo2, and 186 passes the event code to showMassageTime. Any other type is
     * ignored. Every exception, including a ClassCastException from a non-string 189 message, is
     * caught and printed here, so the caller never sees it.
     */
    public void requestData(MessageEvent messageEvent) {
        try {
            //分类处理逻辑
            switch (messageEvent.getEventType()) {
                case 189:
                    disposeGetMemoryName(messageEvent);
                    break;
                case 110:
                    disposeSelectBedInfo2(messageEvent);
                    break;
                case 186:
                    iView.showMassageTime(messageEvent.getCode());
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取记忆数据名称
     */
    private void disposeGetMemoryName(MessageEvent messageEvent) {
        // Acts only when the event code is 0. Any other code leaves the labels and preferences
        // unchanged.
        try {
            if (messageEvent.getCode() == 0) {
                // The message must be a JSON array string. A JSONException from parsing, or from a
                // missing memory_id or memory_name, ends the method early, and any label already
                // set by earlier loop passes stays set.
                JSONArray jsonArray = new JSONArray((String) messageEvent.getMessage());
                // Only the first two entries are examined, whatever their ids. For example, with
                // entries whose ids are 2, 3 and 1, slot two is set, id 3 is skipped, and id 1 is
                // never reached, so M1 keeps its earlier value.
                for (int i = 0; i < Math.min(jsonArray.length(), 2); i++) {
                    JSONObject objectJson = jsonArray.getJSONObject(i);
                    // Each matched name is written to preferences exactly as received, even when
                    // empty, so onResume later reads that same value.
                    if (1 == objectJson.getInt("memory_id")) {
                        M1 = objectJson.getString("memory_name");
                        SPUtils.put(context, "memory_one_text", M1);
                    } else if (2 == objectJson.getInt("memory_id")) {
                        M2 = objectJson.getString("memory_name");
                        SPUtils.put(context, "memory_two_text", M2);
                    }
                }
                // The fallback changes only the fields. An empty name stored above stays empty in
                // preferences, and onResume applies the same fallback on the next resume.
                if (M1.length() == 0) {
                    M1 = context.getResources().getString(R.string.memory);
                }
                if (M2.length() == 0) {
                    M2 = context.getResources().getString(R.string.memory);
                }
                iView.setMemoryNameOld(M1,M2);
                iView.setMemoryName(CommonUtils.addEnter(M1), CommonUtils.addEnter(M2));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void disposeSelectBedInfo2(MessageEvent messageEvent) {
    }

    /**
     * Release-side timing hook for memory buttons. It posts event 183, with the slot index as its
     * code, only when socket_connect_status is true. A bed-type mismatch shows the mismatch toast
     * directly, whereas showStartTime and hasNoDevice post event 134 instead.
     */
    private void showEndTime(int memoryIndex) {
        boolean isNotBedType = (boolean) SPUtils.get(context, "type_is_best", true);
        if (!isNotBedType) {
            iView.showToast("您选择的床型与您的智能电动床不匹配，请重新选择");
            return;
        }
        // Defaults to false, so nothing is posted until the connection flag has been stored true.
        boolean isSocketConnect = (boolean) SPUtils.get(context, "socket_connect_status", false);
        if (isSocketConnect) {
            EventBus.getDefault().post(new MessageEvent(183, memoryIndex, ""));
        }
    }

    /**
     * Press-side counterpart of showEndTime. It makes the same bed-type check but posts event 134
     * on a mismatch. It then posts 182 with the slot index when socket_connect_status is true, and
     * otherwise shows a toast saying the remote is not yet connected.
     */
    private void showStartTime(int memoryIndex) {
        boolean isNotBedType = (boolean) SPUtils.get(context, "type_is_best", true);
        if (!isNotBedType){
            EventBus.getDefault().post(new MessageEvent(134, 0, "您选择的床型与您的智能电动床不匹配，请重新选择"));
            return;
        }
        boolean isSocketConnect = (boolean) SPUtils.get(context, "socket_connect_status", false);
        // The key defaults to false, so the not-connected toast appears on every memory press
        // until the key has been stored true.
        if (isSocketConnect){
            EventBus.getDefault().post(new MessageEvent(182, memoryIndex, ""));
        }else{
            iView.showToast("遥控器尚未连接");
        }
    }
}
