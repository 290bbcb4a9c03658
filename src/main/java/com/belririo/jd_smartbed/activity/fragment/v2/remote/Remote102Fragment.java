/*
 * The remote panel for model 102, which CtrlFragment chooses for code 102. Twelve controls send
 * their raw touch events to RemoteCtrlPresenter: head and foot up and down, flat, zero-G,
 * anti-snore, TV, stretch move, the two heat buttons and the massage timer. showMassageTime
 * highlights at most one of three timer indicators and starts with none once the view is ready.
 * The presenter is built in onViewCreated and receives EventBus messages, and most other
 * RemoteCtrlView callbacks are empty.
 */
package com.belririo.jd_smartbed.activity.fragment.v2.remote;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.fragment.v2.Base2Fragment;
import com.belririo.jd_smartbed.presenter.v2.RemoteCtrlPresenter;
import com.belririo.jd_smartbed.util.CommonUtils;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v2.RemoteCtrlView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_remote_jd_102)
public class Remote102Fragment extends Base2Fragment implements RemoteCtrlView {
    private Context context;
    /**
     * Set in onViewCreated; the touch handlers and requestData depend on it.
     */
    RemoteCtrlPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refreshed because the presenter is built from it on the next line.
        context = getContext();
        mPresenter = new RemoteCtrlPresenter(context, this);
        // Type 0 falls to the default branch, so all three timer indicators start unselected.
        showMassageTime(0);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        // Runs on the main thread, and each message goes to the presenter unchanged.
        mPresenter.requestData(event);
    }

    @Override
    public void setMemoryName(String m1_cn, String m2_cn) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showPressed(View view, boolean b) {

    }

    @Override
    public void showToast(String err) {
        // Uses the host activity as the context for the toast.
        CommonUtils.showToastTipsCenter(getActivity(), err);
    }

    @Override
    public void showTokenError() {

    }



    @Override
    public void setMemoryNameOld(String m1_name, String m2_name) {


    }

    @ViewInject(R.id.v_foot_up)
    private LinearLayout vFootUp;
    @ViewInject(R.id.v_foot_down)
    private LinearLayout vFootDown;
    @ViewInject(R.id.v_head_up)
    private LinearLayout vHeadUp;
    @ViewInject(R.id.v_head_down)
    private LinearLayout vHeadDown;

    /**
     * The three timer indicators. showMassageTime switches each one between the blue filled
     * drawable and the grey bordered drawable.
     */
    @ViewInject(R.id.iv_ten)
    private View ten;
    @ViewInject(R.id.iv_twenty)
    private View twenty;
    @ViewInject(R.id.iv_thirty)
    private View thirty;


    @Override
    public void showMassageTime(int type) {
        LogUtil.e("===========type=" + type);
        try {
            // Types 1, 2 and 3 select ten, twenty and thirty respectively. For example, type 2
            // paints twenty blue and the other two grey. Any other value, including 0 and negative
            // numbers, makes all three grey.
            switch (type) {
                case 1:
                    ten.setBackground(getResources().getDrawable(R.drawable.ll_round_blue_4));
                    twenty.setBackground(getResources().getDrawable(R.drawable.bg_border_2_grey_r_4));
                    thirty.setBackground(getResources().getDrawable(R.drawable.bg_border_2_grey_r_4));
                    break;
                case 2:
                    ten.setBackground(getResources().getDrawable(R.drawable.bg_border_2_grey_r_4));
                    twenty.setBackground(getResources().getDrawable(R.drawable.ll_round_blue_4));
                    thirty.setBackground(getResources().getDrawable(R.drawable.bg_border_2_grey_r_4));
                    break;
                case 3:
                    ten.setBackground(getResources().getDrawable(R.drawable.bg_border_2_grey_r_4));
                    twenty.setBackground(getResources().getDrawable(R.drawable.bg_border_2_grey_r_4));
                    thirty.setBackground(getResources().getDrawable(R.drawable.ll_round_blue_4));
                    break;
                default:
                    ten.setBackground(getResources().getDrawable(R.drawable.bg_border_2_grey_r_4));
                    twenty.setBackground(getResources().getDrawable(R.drawable.bg_border_2_grey_r_4));
                    thirty.setBackground(getResources().getDrawable(R.drawable.bg_border_2_grey_r_4));
                    break;
            }
        } catch (Exception e) {
            // Errors, such as a call made before the views are bound, are only logged.
            e.printStackTrace();
        }

    }


    //////////////点击事件
    @Event(value = {R.id.v_head_up, R.id.v_head_down, R.id.v_foot_up, R.id.v_foot_down, R.id.v_flat,
            R.id.v_zerog, R.id.v_tv, R.id.v_stretech_move, R.id.v_snore, R.id.v_heat_up,
            R.id.v_heat_down, R.id.v_massage_timer})
    private void onclick(View view) {
    }

    /**
     * Like every handler below, this one passes each event of the press to the presenter with null
     * as the first argument. Returning true consumes the gesture, so the view keeps receiving it
     * up to the release.
     */
    @Event(type = View.OnTouchListener.class,
            value = {R.id.v_head_up})
    private boolean headUp(View view, MotionEvent event) {
        mPresenter.toHeadUp(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class,
            value = {R.id.v_head_down})
    private boolean headDown(View view, MotionEvent event) {
        mPresenter.toHeadDown(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class,
            value = {R.id.v_foot_up})
    private boolean footUp(View view, MotionEvent event) {
        mPresenter.toFootUp(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class,
            value = {R.id.v_foot_down})
    private boolean footDown(View view, MotionEvent event) {
        mPresenter.toFootDown(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class,
            value = {R.id.v_flat})
    private boolean flat(View view, MotionEvent event) {
        mPresenter.toFlat(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class,
            value = {R.id.v_zerog})
    private boolean zerog(View view, MotionEvent event) {
        mPresenter.toZeroG(null, event);
        return true;
    }

    /**
     * Anti-snore is sent as a touch stream too, so the presenter sees both the press and the
     * release.
     */
    @Event(type = View.OnTouchListener.class,
            value = {R.id.v_snore})
    private boolean snore(View view, MotionEvent event) {
        mPresenter.toAntiSnore(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class,
            value = {R.id.v_tv})
    private boolean tv(View view, MotionEvent event) {
        mPresenter.toTV(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class,
            value = {R.id.v_stretech_move})
    private boolean stretchMove(View view, MotionEvent event) {
        mPresenter.toStrechMove(null, event);
        return true;
    }

    /**
     * v_heat_up goes to toHeadMessageUp and v_heat_down goes to toFootMessageUp. Keep these pairs
     * matched if a layout id or a presenter method is renamed.
     */
    @Event(type = View.OnTouchListener.class,
            value = {R.id.v_heat_up})
    private boolean massageHeadUp(View view, MotionEvent event) {
        mPresenter.toHeadMessageUp(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class,
            value = {R.id.v_heat_down})
    private boolean massageFootUp(View view, MotionEvent event) {
        mPresenter.toFootMessageUp(null, event);
        return true;
    }

    /**
     * The timer button only forwards the touch; the highlighted duration changes only when
     * showMassageTime is called.
     */
    @Event(type = View.OnTouchListener.class,
            value = {R.id.v_massage_timer})
    private boolean massageTimer(View view, MotionEvent event) {
        mPresenter.toMassageTimer(null, event);
        return true;
    }
}
