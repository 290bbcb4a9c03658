/*
 * Presents a remote screen with two memory buttons plus head, foot, flat and zero-G targets, each
 * forwarding its touches to a RemoteCtrlPresenter built in onViewCreated. On each resume the
 * presenter's onResume is called with the current context. The presenter can push memory labels
 * back through setMemoryNameOld, which is, besides showToast, the only callback here that changes
 * the screen. MessageEvents from EventBus are passed to the presenter on the main thread.
 */
package com.belririo.jd_smartbed.activity.fragment.v2.remote.old;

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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_remote_default)
public class OldDefaultRemoteFragment extends Base2Fragment implements RemoteCtrlView {
    private Context context;
    RemoteCtrlPresenter mPresenter;
    /**
     * Labels of the two memory buttons, filled only by setMemoryNameOld.
     */
    @ViewInject(R.id.memory_1)
    private TextView M1;
    @ViewInject(R.id.memory_2)
    private TextView M2;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // Handlers and onResume use this presenter, so they depend on this assignment having run.
        mPresenter = new RemoteCtrlPresenter(context, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment lifecycle runs onResume after onViewCreated, so mPresenter is already
        // assigned when this call is made.
        mPresenter.onResume(getContext());
    }

    /***************************************遥控操作****************************************************************/

    @Event(type = View.OnTouchListener.class, value = {R.id.memory_1})
    private boolean memory1(View v, MotionEvent event) {
        // Unlike the movement handlers, the memory handlers return false, so the button's own
        // onTouchEvent also handles each event after the presenter has seen it.
        mPresenter.toMemoryOneNoLong(null, event);
        return false;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.memory_2})
    private boolean memory2(View v, MotionEvent event) {
        mPresenter.toMemoryTwoNoLong(null, event);
        return false;
    }

    @Event(type = View.OnTouchListener.class, value = {R.id.v_head_up})
    private boolean headUp(View v, MotionEvent event) {
        // Movement handlers return true, consuming the touch so this listener receives the later
        // events of the gesture.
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
        // Each label is set in its own try, so a failure on M1 still lets M2 be updated; errors
        // are printed, not rethrown.
        try {
        M1.setText(m1);
        } catch (Exception e) {
        e.printStackTrace();
        }
        try {
            M2.setText(m2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored here; only setMemoryNameOld updates the labels.
     */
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
     * Empty, as this layout injects no timer views.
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
