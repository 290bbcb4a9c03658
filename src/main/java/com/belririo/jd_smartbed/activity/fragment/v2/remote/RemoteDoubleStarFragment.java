/*
 * Presents a bed remote-control screen where each touch target forwards its raw MotionEvent to a
 * RemoteCtrlPresenter. The presenter receives this fragment back as its RemoteCtrlView. xUtils
 * inflates the layout named in @ContentView, injects the three timer views and binds the @Event
 * touch handlers. onViewCreated then builds the presenter, so every handler and requestData rely
 * on that step having run. MessageEvents from EventBus reach the same presenter on the main
 * thread, and the presenter answers through view methods such as showMassageTime and showToast.
 */
package com.belririo.jd_smartbed.activity.fragment.v2.remote;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.fragment.v2.Base2Fragment;
import com.belririo.jd_smartbed.presenter.v2.RemoteCtrlPresenter;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v2.RemoteCtrlView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_remote_doublestar)
public class RemoteDoubleStarFragment extends Base2Fragment implements RemoteCtrlView {
    /**
     * Assigned in both onCreate and onViewCreated; the later value is the one handed to the
     * presenter.
     */
    private Context context;
    RemoteCtrlPresenter mPresenter;
    /**
     * The three timer indicators; only showMassageTime changes them, by swapping their backgrounds
     * between white and blue.
     */
    @ViewInject(R.id.iv_thirty)
    private View thirty;
    @ViewInject(R.id.iv_ten)
    private View ten;
    @ViewInject(R.id.iv_twenty)
    private View twenty;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // Built here rather than in onCreate so the injected views already exist when the
        // presenter calls back into this fragment.
        mPresenter = new RemoteCtrlPresenter(context, this);
        // Starts with all three timer indicators white, so no duration looks selected until the
        // presenter reports one.
        showMassageTime(0);
    }

    /***************************************遥控操作****************************************************************/

    @Event(type = View.OnTouchListener.class, value = {R.id.v_head_up})
    private boolean headUp(View v, MotionEvent event) {
        // Every handler in this fragment passes null as the first argument, together with the
        // unmodified event, whatever its action.
        mPresenter.toHeadUp(null, event);
        // Returning true consumes the event, so this view becomes the touch target and the
        // listener keeps receiving the later MOVE and UP events of the same gesture.
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_head_down})
    private boolean headDown(View v, MotionEvent event) {
        mPresenter.toHeadDown(null, event);
        return true;

    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_foot_up})
    private boolean footUp(View v, MotionEvent event) {
        mPresenter.toFootUp(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_foot_down})
    private boolean footDown(View v, MotionEvent event) {
        mPresenter.toFootDown(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_flat})
    private boolean flat(View v, MotionEvent event) {
        mPresenter.toFlat(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_zerog})
    private boolean zerog(View v, MotionEvent event) {
        mPresenter.toZeroG(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_snore})
    private boolean snore(View v, MotionEvent event) {
        mPresenter.toAntiSnore(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_tv})
    private boolean tv(View v, MotionEvent event) {
        mPresenter.toTV(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_read})
    private boolean read(View v, MotionEvent event) {
        // The read target is routed to the presenter's lounge action.
        mPresenter.toLounge(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_stretech_move})
    private boolean stretchMove(View v, MotionEvent event) {
        mPresenter.toStrechMove(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_heat_up})
    private boolean massageHeadUp(View view, MotionEvent event) {
        // The v_heat_up target drives toHeadMessageUp and v_heat_down drives toFootMessageUp.
        mPresenter.toHeadMessageUp(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_heat_down})
    private boolean massageFootUp(View view, MotionEvent event) {
        mPresenter.toFootMessageUp(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_massage_timer})
    private boolean massageTimer(View view, MotionEvent event) {
        // Only the press is forwarded; the timer highlight changes only when showMassageTime is
        // called.
        mPresenter.toMassageTimer(null, event);
        return true;
    }


    @Event(type = View.OnTouchListener.class, value = {R.id.v_lumbar_up})
    private boolean lumbarUp(View view, MotionEvent event) {
        mPresenter.toLumbarUp(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_lumbar_down})
    private boolean lumbarDown(View view, MotionEvent event) {
        mPresenter.toLumbarDown(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_tilt_up})
    private boolean tileUp(View view, MotionEvent event) {
        // tileUp and tileDown send the presenter's tilt actions.
        mPresenter.toTiltUp(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_tilt_down})
    private boolean tileDown(View view, MotionEvent event) {
        mPresenter.toTiltDown(null, event);
        return true;
    }


    /**
     * Left empty, so token errors, loading changes, memory names and press feedback reported by
     * the presenter leave this screen unchanged.
     */
    @Override
    public void showTokenError() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void setMemoryNameOld(String m1, String m2) {

    }

    @Override
    public void setMemoryName(String m1, String m2) {

    }


    @Override
    public void showPressed(View view, boolean pressd) {
    }

    @Override
    public void showToast(String str) {
        // Shows the message as a centred toast against the host activity.
        CommonUtils.showToastTipsCenter(getActivity(), str);
    }

    @Override
    public void showMassageTime(int time) {
        // Any failure, such as views not yet injected or getResources on a fragment that is no
        // longer attached, is caught and printed instead of propagating to the caller.
        try {
            // time selects which indicator turns blue: 0 makes all three white, 1 highlights ten,
            // 2 highlights twenty and 3 highlights thirty. For example, time = 2 gives ten white,
            // twenty blue and thirty white. Any other value leaves the backgrounds as they were.
            switch (time) {
                case 0:
                    ten.setBackground(getResources().getDrawable(R.drawable.ll_round_white_4));
                    twenty.setBackground(getResources().getDrawable(R.drawable.ll_round_white_4));
                    thirty.setBackground(getResources().getDrawable(R.drawable.ll_round_white_4));
                    break;
                case 1:
                    ten.setBackground(getResources().getDrawable(R.drawable.ll_round_blue_4));
                    twenty.setBackground(getResources().getDrawable(R.drawable.ll_round_white_4));
                    thirty.setBackground(getResources().getDrawable(R.drawable.ll_round_white_4));

                    break;
                case 2:
                    ten.setBackground(getResources().getDrawable(R.drawable.ll_round_white_4));
                    twenty.setBackground(getResources().getDrawable(R.drawable.ll_round_blue_4));
                    thirty.setBackground(getResources().getDrawable(R.drawable.ll_round_white_4));


                    break;
                case 3:
                    ten.setBackground(getResources().getDrawable(R.drawable.ll_round_white_4));
                    twenty.setBackground(getResources().getDrawable(R.drawable.ll_round_white_4));
                    thirty.setBackground(getResources().getDrawable(R.drawable.ll_round_blue_4));

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers each MessageEvent on the main thread, and it is passed to the presenter
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void requestData(MessageEvent event) {
        mPresenter.requestData(event);

    }
}
