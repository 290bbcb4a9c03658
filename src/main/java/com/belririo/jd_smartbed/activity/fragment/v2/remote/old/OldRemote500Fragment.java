/*
 * Presents a touch-driven remote with head, foot, flat, zero-G, TV and ubb targets. Each handler
 * passes the raw MotionEvent, with null as the first argument, to a RemoteCtrlPresenter created in
 * onViewCreated. EventBus MessageEvents reach the same presenter on the main thread. Of the view
 * callbacks, only showToast has an effect.
 */
package com.belririo.jd_smartbed.activity.fragment.v2.remote.old;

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

@ContentView(R.layout.fragment_old_remote_500)
public class OldRemote500Fragment extends Base2Fragment implements RemoteCtrlView {
    /**
     * Reassigned in onViewCreated just before being handed to the presenter.
     */
    private Context context;
    RemoteCtrlPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // Created once the view exists; every handler relies on it being non-null.
        mPresenter = new RemoteCtrlPresenter(context, this);
        showMassageTime(0);
    }

    /***************************************遥控操作****************************************************************/


    @Event(type = View.OnTouchListener.class, value = {R.id.v_head_up})
    private boolean headUp(View v, MotionEvent event) {
        // Returning true consumes the event, so the rest of the gesture (MOVE, UP) keeps reaching
        // this listener.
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

    @Event(type = View.OnTouchListener.class, value = {R.id.v_tv})
    private boolean tv(View v, MotionEvent event) {
        mPresenter.toTV(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_ubb})
    private boolean ubb(View v, MotionEvent event) {
        // The v_ubb target is routed to the presenter's light action, taking the place of the read
        // target in OldRemote300Fragment.
        mPresenter.light(null, event);
        return true;
    }


    /**
     * Empty callbacks: token errors, loading changes, memory names and press feedback have no
     * effect on this screen.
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
