/*
 * Bed remote-control panel: touches on the head, foot, flat, zero-G and two memory buttons are
 * handed with their MotionEvent to a RemotePresenter. The presenter calls back through RemoteFView
 * to show or hide the panel, name the memory buttons and drive a circular countdown. It is built
 * in onCreate and started in onViewCreated, which also hooks the CircleProgress listener. The
 * countdown runs as follows: showCounting(0) arms it, each addProgress adds one step, the listener
 * swaps in the progress view once the start angle reaches 10 and cancels the timer when it reaches
 * the sweep angle, and showCounting(-1) resets it.
 */
package com.belririo.jd_smartbed.activity.fragment.v2.remote;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.fragment.v2.Base2Fragment;
import com.belririo.jd_smartbed.presenter.RemotePresenter;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.JumpUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.util.ui.CircleProgress;
import com.belririo.jd_smartbed.view.RemoteFView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_remote_2)
public class Ctrl2Fragment extends Base2Fragment implements RemoteFView {
    private boolean isGoBind = true;
    private Context context;

    public Ctrl2Fragment() {
    }

    /**
     * The context is only kept in a field; a fragment recreated by the system through the
     * no-argument constructor uses its activity for the presenter instead.
     */
    public Ctrl2Fragment(Context context) {
        this.context = context;
    }

    @ViewInject(R.id.memory_1)
    private Button M1;
    @ViewInject(R.id.memory_2)
    private Button M2;
    @ViewInject(R.id.cp_time)
    private CircleProgress cpTime;
    @ViewInject(R.id.cl_progress)
    private ConstraintLayout clProgress;
    @ViewInject(R.id.ll_remote)
    private LinearLayout llRmeote;
    @ViewInject(R.id.iv_rmeote)
    private ImageView ivRmeote;
    @ViewInject(R.id.bt_go_bind)
    private Button btGoBind;
    @ViewInject(R.id.cl_ctrl2)
    private ConstraintLayout clCtrl2;
    @ViewInject(R.id.cl_no_bind)
    private ConstraintLayout clNoBind;
    private RemotePresenter mPresenter;
    private KProgressHUD hud;
    /**
     * Set true by showCounting(0) and false by showCounting(-1); the progress view can only appear
     * while it is true.
     */
    private boolean canShow = false;

    public static Ctrl2Fragment getInstance(Context context) {
        Ctrl2Fragment remoteFragment = new Ctrl2Fragment(context);
        remoteFragment.context = context;
        return remoteFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system has no context, so the activity is used.
        if (context == null)
            context = getActivity();
        // Built in onCreate, before any view exists, so the touch handlers and callbacks can rely
        // on it.
        mPresenter = new RemotePresenter(context, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is started here rather than in onResume, so the injected views exist when
        // it calls back; this happens once per view creation.
        mPresenter.onResume(getActivity());
        cpTime.setOnCircleProgressInter(new CircleProgress.OnCircleProgressInter() {
            @Override
            public void progress(float progress, float startAngle, float sweepAngle) {
                // Fires only while the progress view is hidden and the countdown is armed.
                // Example: startAngle 12 ≥ 10 calls showCounting(1), which makes the view visible,
                // so later ticks skip this branch.
                if (clProgress.getVisibility() == View.GONE && canShow)
                    if (startAngle >= 10)
                        showCounting(1);
                // Checked on every tick whatever the visibility; e.g. startAngle 360 against
                // sweepAngle 360 stops the presenter's timer.
                if (startAngle >= sweepAngle)
                    mPresenter.cancelTimer();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initDataForCtrl() {
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Event(R.id.iv_edit)
    private void edit(View view) {
        JumpUtils.goEditMemoryName(getActivity());
    }

    @Event(R.id.iv_tip)
    private void tip(View view) {
        JumpUtils.goBedCtrlExplain(getActivity());
    }

    /**
     * 记忆1
     */
    @Event(value = R.id.memory_1, type = View.OnTouchListener.class)
    private boolean memory1(View view, MotionEvent event) {
        // Returning false leaves the event to the Button's own touch handling as well, so it still
        // shows its pressed state.
        mPresenter.toMemoryOne(null,event);
        return false;
    }

    /**
     * 记忆2
     */
    @Event(value = R.id.memory_2, type = View.OnTouchListener.class)
    private boolean memory2(View view, MotionEvent event) {
        mPresenter.toMemoryTwo(null,event);
        return false;
    }

    /**
     * 头部抬高
     */
    @Event(value = R.id.v_head_up, type = View.OnTouchListener.class)
    private boolean headUp(View view, MotionEvent event) {
        // Returning true consumes the whole gesture, so the presenter sees the down, move and up
        // events of a hold.
        mPresenter.toHeadUp(null,event);
        return true;
    }

    /**
     * 头部放平
     */
    @Event(value = R.id.v_head_down, type = View.OnTouchListener.class)
    private boolean headDown(View view, MotionEvent event) {
        mPresenter.toHeadDown(null,event);
        return true;
    }

    /**
     * 脚部抬高
     */
    @Event(value = R.id.v_foot_up, type = View.OnTouchListener.class)
    private boolean footUp(View view, MotionEvent event) {
        mPresenter.toFootUp(null,event);
        return true;
    }

    /**
     *脚部放平
     */
    @Event(value = R.id.v_foot_down, type = View.OnTouchListener.class)
    private boolean footDown(View view, MotionEvent event) {
        mPresenter.toFootDown(null,event);
        return true;
    }

    /**
     * 一健全平
     */
    @Event(value = R.id.flat, type = View.OnTouchListener.class)
    private boolean flat(View view, MotionEvent event) {
        mPresenter.toFlat(null,event);
        return true;
    }

    @Event(value = R.id.zerog, type = View.OnTouchListener.class)
    private boolean zerog(View view, MotionEvent event) {
        mPresenter.toZeroG(null,event);
        return true;
    }

    @Override
    public void showToast(String str) {
        // Uses the centred toast with the activity, which is null once the fragment is detached.
        CommonUtils.showToastTipsCenter(getActivity(), str);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showPressed(View view, boolean down) {

    }

    @Override
    public void showCounting(int state) {
        // -1 resets the countdown and shows the remote icon again, 0 arms it and clears progress,
        // and 1 swaps in the progress view; other values do nothing.
        switch (state) {
            case -1:
                canShow = false;
                ivRmeote.setVisibility(View.VISIBLE);
                llRmeote.setVisibility(View.VISIBLE);
                clProgress.setVisibility(View.GONE);
                // The zero-delay post runs the reset after the current message on the calling
                // thread's looper, which is why the calling thread needs one.
                new Handler().postDelayed(() -> cpTime.setProgress(0), 0);                break;
            case 0:
                canShow = true;
                new Handler().postDelayed(() -> cpTime.setProgress(0), 0);
                break;
            case 1:
                clProgress.setVisibility(View.VISIBLE);
                ivRmeote.setVisibility(View.INVISIBLE);
                llRmeote.setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * 刷新进度
     */
    @Override
    public void addProgress(int times) {
        try {
            // Posting to the main looper lets a timer thread call this; each call raises the
            // progress by one step from its current value.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                LogUtil.e("+++prgress="+cpTime.getProgress());
                cpTime.setProgress(cpTime.getProgress() + 1);
            }, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void showTokenError() {

    }

    /**
     * 是否显示遥控面板
     */
    @Override
    public void showRemote(boolean show) {
        // The panel and the bind prompt are exclusive. When shown, the bind views collapse with
        // GONE; when hidden, the panel keeps its space with INVISIBLE.
        if (show) {
            clCtrl2.setVisibility(View.VISIBLE);
            ivRmeote.setVisibility(View.VISIBLE);
            llRmeote.setVisibility(View.VISIBLE);
            btGoBind.setVisibility(View.GONE);
            clNoBind.setVisibility(View.GONE);
        } else {
            clCtrl2.setVisibility(View.INVISIBLE);
            ivRmeote.setVisibility(View.INVISIBLE);
            llRmeote.setVisibility(View.INVISIBLE);
            btGoBind.setVisibility(View.VISIBLE);
            clNoBind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMemoryName(String memory1, String memory2) {
        // Separate try blocks, so a failure on the first button does not skip the second.
        try {
            M1.setText(memory1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            M2.setText(memory2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        mPresenter.requestData(event);
    }
}
