/*
 * Drives the fragment_remote_700 control panel, the largest of the remote layouts, by forwarding
 * touches on its controls to a RemoteCtrlPresenter. Besides the head, foot, preset and massage
 * buttons it wires an iv_all_message control and tilt and lumbar up and down pairs. xUtils
 * inflates the layout through @ContentView, binds the timer views through @ViewInject and attaches
 * each @Event method as the OnTouchListener of its view id. onViewCreated must run before input,
 * since it creates the presenter with this fragment as its RemoteCtrlView and clears the timer
 * highlight. Touch events and EventBus MessageEvents then pass directly to the presenter, which
 * replies through showToast and showMassageTime.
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

@ContentView(R.layout.fragment_remote_700)
public class Remote700Fragment extends Base2Fragment implements RemoteCtrlView {
    /**
     * Captured in onCreate and again in onViewCreated immediately before the presenter is built
     * from it.
     */
    private Context context;
    /**
     * Created in onViewCreated; all touch handlers and requestData call it without a null check,
     * so input before that point throws NullPointerException.
     */
    RemoteCtrlPresenter mPresenter;

    /**
     * Three timer indicators, at most one highlighted by showMassageTime.
     */
    @ViewInject(R.id.iv_ten)
    private View ten;
    @ViewInject(R.id.iv_twenty)
    private View twenty;
    @ViewInject(R.id.iv_thirty)
    private View thirty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // The presenter is given this fragment as its view so it can call showToast and
        // showMassageTime back.
        mPresenter = new RemoteCtrlPresenter(context, this);
        // Begin with every timer indicator white.
        showMassageTime(0);
    }

    /**
     * Returning true consumes the initial ACTION_DOWN, which makes Android route the rest of the
     * gesture (moves, release or cancel) to this listener, so the presenter gets every event of a
     * press. All handlers in this class do the same.
     */
    @Event(value = R.id.iv_up,type = View.OnTouchListener.class)
    private boolean headUp(View view, MotionEvent event){
        mPresenter.toHeadUp(null,event);
        return true;
    }

    @Event(value = R.id.iv_down,type = View.OnTouchListener.class)
    private boolean headDown(View view, MotionEvent event){
        mPresenter.toHeadDown(null,event);
        return true;
    }

    @Event(value = R.id.iv_up2,type = View.OnTouchListener.class)
    private boolean footUp(View view, MotionEvent event){
        mPresenter.toFootUp(null,event);
        return true;
    }
    @Event(value = R.id.iv_down2,type = View.OnTouchListener.class)
    private boolean footDown(View view, MotionEvent event){
        mPresenter.toFootDown(null, event);
        return true;
    }

    @Event(value = R.id.iv_flat,type = View.OnTouchListener.class)
    private boolean flat(View view, MotionEvent event){
        mPresenter.toFlat(null,event);
        return true;
    }
    @Event(value = R.id.iv_zg,type = View.OnTouchListener.class)
    private boolean zerog(View view, MotionEvent event){
        mPresenter.toZeroG(null,event);
        return true;
    }
    @Event(value = R.id.iv_anti_snore,type = View.OnTouchListener.class)
    private boolean snore(View view, MotionEvent event){
        mPresenter.toAntiSnore(null,event);
        return true;
    }
    @Event(value = R.id.iv_tv,type = View.OnTouchListener.class)
    private boolean tv(View view, MotionEvent event){
        mPresenter.toTV(null,event);
        return true;
    }
    /**
     * iv_ubb is handled by the presenter's light method.
     */
    @Event(value = R.id.iv_ubb,type = View.OnTouchListener.class)
    private boolean ubb(View view, MotionEvent event){
        mPresenter.light(null,event);
        return true;
    }

    /**
     * Touches on iv_all_message go to toMessageAllStartOrStop, so one control both starts and
     * stops.
     */
    @Event(value = R.id.iv_all_message,type = View.OnTouchListener.class)
    private boolean allMessage(View view, MotionEvent event){
        mPresenter.toMessageAllStartOrStop(null,event);
        return true;
    }
    @Event(value = R.id.iv_stretch_move,type = View.OnTouchListener.class)
    private boolean stretchMove(View view, MotionEvent event){
        mPresenter.toStrechMove(null,event);
        return true;
    }
    @Event(value = R.id.iv_massage_head_up,type = View.OnTouchListener.class)
    private boolean massageHeadUp(View view, MotionEvent event){
        mPresenter.toHeadMessageUp(null,event);
        return true;
    }

    @Event(value = R.id.iv_massage_foot_up,type = View.OnTouchListener.class)
    private boolean massageFootUp(View view, MotionEvent event){
        mPresenter.toFootMessageUp(null,event);
        return true;
    }
    @Event(value = R.id.rl_massage_timer,type = View.OnTouchListener.class)
    private boolean massageTimer(View view, MotionEvent event){
        mPresenter.toMassageTimer(null,event);
        return true;
    }

    /**
     * Tilt and lumbar controls exist only on this layout; each direction has its own presenter
     * method.
     */
    @Event(value = R.id.iv_tilt_up,type = View.OnTouchListener.class)
    private boolean tileUp(View view, MotionEvent event){
        mPresenter.toTiltUp(null,event);
        return true;
    }
    @Event(value = R.id.iv_tilt_down,type = View.OnTouchListener.class)
    private boolean tileDown(View view, MotionEvent event){
        mPresenter.toTiltDown(null,event);
        return true;
    }
    @Event(value = R.id.iv_lumbar_up,type = View.OnTouchListener.class)
    private boolean lumbarUp(View view, MotionEvent event){
        mPresenter.toLumbarUp(null,event);
        return true;
    }
    @Event(value = R.id.iv_lumbar_down,type = View.OnTouchListener.class)
    private boolean lumbarDown(View view, MotionEvent event){
        mPresenter.toLumbarDown(null,event);
        return true;
    }

    @Override
    public void showTokenError() {
        //do nothing
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToastTipsCenter(getActivity(),msg);
    }

    /**
     * 0 paints all three white; 1, 2 or 3 paints ten, twenty or thirty blue and the rest white, so
     * position 1 gives blue, white, white. A value with no case, such as 4 or -1, leaves the
     * backgrounds untouched.
     */
    @Override
    public void showMassageTime(int position) {
        // Catches the IllegalStateException getResources throws for a detached fragment and the
        // NullPointerException from a view not yet injected; the error is printed and the method
        // returns.
        try {
            switch (position) {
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These RemoteCtrlView methods do nothing on this panel, so any presenter call to them has no
     * visible effect.
     */
    @Override
    public void showPressed(View view, boolean pressed) {

    }

    /**
     * With ThreadMode.MAIN, EventBus invokes this on the Android main thread whatever thread
     * posted the event, so the presenter can safely change views from here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        mPresenter.requestData(event);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void setMemoryName(String memory, String name) {

    }

    @Override
    public void setMemoryNameOld(String memory, String name) {

    }
}
