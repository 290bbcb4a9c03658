/*
 * Presents a remote screen with head, foot, flat, zero-G, anti-snore, TV and stretch-move targets.
 * Each target forwards its touch events to a RemoteCtrlPresenter that onViewCreated builds with
 * this fragment as its view. xUtils inflates the layout, injects four head and foot layouts and
 * binds the touch handlers. EventBus MessageEvents pass to the presenter on the main thread. Of
 * the view callbacks, only showToast has a visible effect.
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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_remote_jd)
public class RemoteJDFragment extends Base2Fragment implements RemoteCtrlView {
    private Context context;
    RemoteCtrlPresenter mPresenter;
    /**
     * Injected from the same ids that the head and foot touch handlers are bound to.
     */
    @ViewInject(R.id.v_head_up)
    private LinearLayout vHeadUp;
    @ViewInject(R.id.v_head_down)
    private LinearLayout vHeadDown;
    @ViewInject(R.id.v_foot_up)
    private LinearLayout vFootUp;
    @ViewInject(R.id.v_foot_down)
    private LinearLayout vFootDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // Must run before any touch reaches the handlers, which call the presenter without a null
        // check.
        mPresenter = new RemoteCtrlPresenter(context, this);
        showMassageTime(0);
    }

    /***************************************遥控操作****************************************************************/

    @Event(type = View.OnTouchListener.class, value = {R.id.v_head_up})
    private boolean headUp(View v, MotionEvent event) {
        // Forwards every phase of the touch with a null first argument; returning true keeps this
        // listener receiving the rest of the gesture.
        mPresenter.toHeadUp(null, event);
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
        // The snore target is sent to the presenter's anti-snore action.
        mPresenter.toAntiSnore(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_tv})
    private boolean tv(View v, MotionEvent event) {
        mPresenter.toTV(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_stretech_move})
    private boolean stretchMove(View v, MotionEvent event) {
        // Like the other handlers, passes the raw event so the presenter can tell a press from a
        // release.
        mPresenter.toStrechMove(null, event);
        return true;
    }


    /**
     * Empty, so token errors, loading changes, memory names and press feedback from the presenter
     * leave this screen unchanged.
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
        // Centred toast shown against the host activity.
        CommonUtils.showToastTipsCenter(getActivity(), str);
    }

    /**
     * Empty: no handler in this fragment sends a timer action, and no timer views are injected to
     * update.
     */
    @Override
    public void showMassageTime(int time) {


    }

    /**
     * EventBus delivers the event on the main thread, and it is passed to the presenter unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void requestData(MessageEvent event) {
        mPresenter.requestData(event);

    }
}
