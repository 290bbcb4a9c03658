/*
 * Controls the remote screen and a hold-to-save-memory gesture. Event 182 starts a Timer that
 * posts event 188 every 100 ms with a rising progress count. reqeustData routes each 188 back to
 * disposeSaveMemoryTimer, which turns the count into a percentage and ends the save once it
 * reaches 60, about 6 seconds. Event 183 cancels the timer and resets the progress. Event 110 and
 * showRemote decide which remote layout and bed name to show, from a server reply or from stored
 * preferences.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v2.CtrlView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class CtrlPresneter {
    private CtrlView iView;
    private Context context;

    public CtrlPresneter(Context context, CtrlView ctrlView) {
        this.context = context;
        this.iView = ctrlView;
    }


    /**
     * explain: 接收数据
     */
    public void reqeustData(MessageEvent messageEvent) {
        switch (messageEvent.getEventType()) {
            case 182: // 开始保存记忆计时
                LogUtil.e("+++showStartTime");
                showStartTime(messageEvent.getCode());
                break;
            case 183: // 结束保存记忆计时
                LogUtil.e("+++showEndTime");
                showEndTime(messageEvent.getCode());
                break;
            case 110: //默认床
                disposeSelectBedInfo2(messageEvent);
                break;
            case 188:
            disposeSaveMemoryTimer(messageEvent);
                break;
        }
    }


    /**
     * explain: 处理保存记忆倒计时
     */
    private void disposeSaveMemoryTimer(MessageEvent messageEvent) {
        // x counts 100 ms ticks, so the percentage is x*100/60: 30 ticks, about 3 seconds, gives
        // 50. Progress is shown only from 10 ticks on and only while canUpdate is still true.
        int x = (int) messageEvent.getMessage();
        int y = x * 100 / 60;
        iView.loadStatus((canUpdate && x >= 10), y);
        // At 60 ticks, which is 100 percent, the save completes.
        if (x >= 60) {
            saveEnd(messageEvent.getCode());
        }
    }

    /**
     * explain: 处理选择默认床信息
     */
    private void disposeSelectBedInfo2(MessageEvent messageEvent) {
        try {
            boolean isShowRemote = true;
            // Code 50007 hides the remote; every other code shows it.
            if (50007 != messageEvent.getCode()) {
                isShowRemote = true;
            } else {
                isShowRemote = false;
            }
            iView.setRemoteVisible(isShowRemote);
            if (messageEvent.getCode() == 0) {  // 获取到默认的
                // On success the select flag is stored, so showRemote later treats a bed as
                // selected.
                SPUtils.put(context, "select_flag", true);
                JSONObject object = new JSONObject(((String) messageEvent.getMessage()));
                setRemote(isShowRemote, object.getJSONObject("bed_type").getInt("id"));
                iView.setBedName(object.getJSONObject("bed_info").getString("custom_name"));
            } else {
                // Without a default bed, type -1 shows no memory editing, and the generic smart
                // bed name is used.
                setRemote(isShowRemote, -1);
                iView.setBedName(context.getResources().getString(R.string.smart_bed));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void setRemote(boolean isShowRemote, int type) {
        // Memory editing is offered only when the remote is shown and the bed type is 1, 2 or 3; &
        // on booleans evaluates both sides.
        iView.showMemoryEdit((isShowRemote & (type == 1 || type == 2 || type == 3)));
        iView.showRemote(type);
    }


    public void showRemote() {
        // Uses the stored select flag, bed type id and device name instead of a server reply; with
        // no selection the type stays -1.
        boolean isSelect = (boolean) SPUtils.get(context, "select_flag", false);
        iView.setRemoteVisible(isSelect);
        int type = -1;
        if (isSelect) {
            type = (int) SPUtils.get(context, "bedtypeid", -1);
        }
        setRemote(isSelect, type);
        if (isSelect) {
            iView.setBedName((String) (SPUtils.get(context, "devicename", context.getResources().getString(R.string.smart_bed))));
        } else {
            iView.setBedName(context.getResources().getString(R.string.smart_bed));
        }


        // Warns only when both Wi-Fi checks fail.
        if (!CommonUtils.isWifi(context) && !CommonUtils.isWifiConnected(context)) {
            iView.showToast("请保持与智能电动床相同Wi-Fi");
        }

    }

    /**
     * Start times are indexed by the event code, so codes must be 0 or 1.
     */
    long start[] = {0, 0};

    /**
     * explain: 结束保存记忆计时，按住时长在1到6秒之间时提示取消保存
     */
    private void showEndTime(int mCode) {
        // Time held in ms since the matching start; a release between 1 and 6 seconds shows the
        // cancel toast, while shorter taps and holds of 6 seconds or more do not.
        int lastTime = (int) (System.currentTimeMillis() - start[mCode]);
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            progress = 0;
            iView.loadStatus(false, 0);
            // Clearing canUpdate keeps late 188 events from showing progress or a success toast
            // after release.
            canUpdate = false;
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            iView.stopLoadAnim();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (lastTime > 1000 && lastTime < 6000)
            iView.showToast("取消保存记忆位置");
    }

    private void showStartTime(int code) {
        canUpdate = true;
        progress = 0;
        iView.startLoadAnim();
        // The Timer's first run is immediate, so progress reaches 1 at once and 60 after about 6
        // seconds.
        start[code] = System.currentTimeMillis();
        // Any running timer is cancelled so that only one sequence posts 188 events.
        if (null != timer) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Runs on the Timer thread; the event carries the button code and the new progress
                // count.
                EventBus.getDefault().post(new MessageEvent(188, code, ++progress));
            }
        }, 0, 100);

    }


    private Timer timer;
    int progress = 0;
    private boolean canUpdate = false;


    /**
     * explain: 保存记忆结束处理
     */
    private void saveEnd(int code) {

        try {
            // Cancel and purge stop further ticks; the catch covers a timer already cleared by
            // showEndTime.
            timer.cancel();
            timer.purge();
            timer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        progress = 0;
        iView.loadStatus(false, 0);
        iView.stopLoadAnim();
        // The success toast appears only if the hold was not released first.
        if (canUpdate) {
            iView.showToast("保存成功");
            canUpdate = false;
        }

    }

    /**
     * explain: 去绑定
     */
    public void goBind() {
        EventBus.getDefault().post(new MessageEvent(193, 0, ""));
    }
}
