/*
 * A generic remote panel with eight press-and-hold controls: the two memory positions, head and
 * foot up and down, flat and zero-G. Each touch handler sends the raw MotionEvent to
 * RemoteCtrlPresenter. The presenter is built in onViewCreated and also receives onResume and
 * EventBus messages. setMemoryName fills the two memory labels, and most of the other
 * RemoteCtrlView callbacks do nothing here.
 */
package com.belririo.jd_smartbed.activity.fragment.v2.remote;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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

@ContentView(R.layout.fragment_remote_default)
public class DefaultRemoteFragment extends Base2Fragment implements RemoteCtrlView {
    private Context context;
    @ViewInject(R.id.memory_1)
    private TextView M1;
    @ViewInject(R.id.memory_2)
    private TextView M2;
    /**
     * Created in onViewCreated, so it exists before onResume runs and before any touch reaches the
     * handlers.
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
        // Refreshed here because the presenter takes it as a constructor argument.
        context = getContext();
        mPresenter = new RemoteCtrlPresenter(context, this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Passes the current host context, not the stored field, on every resume.
        mPresenter.onResume(getContext());
    }

    /**
     * Runs on the main thread, and each message goes to the presenter unchanged.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
        mPresenter.requestData(event);
    }

    @Override
    public void setMemoryName(String m1_cn, String m2_cn) {
        // Each label is set in its own try block, so a failure on the first does not skip the
        // second.
        try {
            M1.setText(m1_cn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            M2.setText(m2_cn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(String err) {
        LogUtil.e("+++++++showToast" + err);
        // Logs the message, then shows it as a centred toast.
        CommonUtils.showToastTipsCenter(getContext(), err);
    }

    @Override
    public void showTokenError() {

    }

    @Override
    public void setMemoryNameOld(String m1_name, String m2_name) {


    }

    @Override
    public void showPressed(View view, boolean b) {

    }



    @Override
    public void showMassageTime(int type) {

    }


    /**
     * Uses touch rather than click so the presenter sees both the press and the release of each
     * button. Returning true consumes the gesture, so the view keeps getting its later events and
     * no click fires. Every handler here passes null as the first argument.
     */
    @Event(type = View.OnTouchListener.class,
            value = {R.id.memory_1})
    private boolean memory1(View view, MotionEvent event) {
        mPresenter.toMemoryOne(null, event);
        return true;
    }

    @Event(type = View.OnTouchListener.class,
            value = {R.id.memory_2})
    private boolean memory2(View view, MotionEvent event) {
        mPresenter.toMemoryTwo(null, event);
        return true;
    }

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
}
