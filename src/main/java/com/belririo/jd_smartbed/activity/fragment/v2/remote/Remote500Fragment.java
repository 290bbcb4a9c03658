/*
 * Shows the fragment_remote_500 control panel, whose buttons drive a RemoteCtrlPresenter through
 * raw touch events. xUtils supplies the layout via @ContentView, the three timer views via
 * @ViewInject, and registers each @Event method as the OnTouchListener of its view id.
 * onViewCreated has to come first, because it creates the presenter with this fragment as its view
 * and resets the timer highlight. From then on touches and EventBus MessageEvents are passed
 * straight to the presenter, which reports back through showToast and showMassageTime.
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

@ContentView(R.layout.fragment_remote_500)
public class Remote500Fragment extends Base2Fragment implements RemoteCtrlView {
    /**
     * Set in onCreate and refreshed in onViewCreated so the presenter receives the context current
     * at view creation.
     */
    private Context context;
    /**
     * Null until onViewCreated; any handler or requestData call before that fails with
     * NullPointerException.
     */
    RemoteCtrlPresenter mPresenter;

    /**
     * Massage-timer indicators; at most one of them is painted blue at a time.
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
        // Passing this as the RemoteCtrlView gives the presenter a path back to showToast and
        // showMassageTime.
        mPresenter = new RemoteCtrlPresenter(context, this);
        // Reset the timer indicators to all white.
        showMassageTime(0);
    }

    /**
     * True marks the touch as consumed, so later events of the same gesture, including the
     * release, also arrive here and reach the presenter. All handlers below return true for this
     * reason.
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
     * The iv_ubb control goes to the presenter's light method rather than a method named after the
     * control.
     */
    @Event(value = R.id.iv_ubb,type = View.OnTouchListener.class)
    private boolean ubb(View view, MotionEvent event){
        mPresenter.light(null,event);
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

    @Override
    public void showTokenError() {
        //do nothing
    }

    @Override
    public void showToast(String msg) {
        CommonUtils.showToastTipsCenter(getActivity(),msg);
    }

    /**
     * Selects which timer indicator is blue: 1 is ten, 2 is twenty, 3 is thirty, and 0 leaves all
     * white; for position 3 the result is white, white, blue. Values outside 0 to 3 skip every
     * case and change nothing.
     */
    @Override
    public void showMassageTime(int position) {
        // Guards against a detached fragment, where getResources throws IllegalStateException, and
        // against uninjected null views; the exception is printed and the method returns normally.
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
     * These RemoteCtrlView callbacks are accepted and ignored on this panel.
     */
    @Override
    public void showPressed(View view, boolean pressed) {

    }

    /**
     * EventBus runs this on the Android main thread because of ThreadMode.MAIN, so the presenter
     * may update the UI from it.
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
