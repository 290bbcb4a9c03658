/*
 * Base class for fragments in this app. It registers each instance with the default EventBus from
 * onCreate to onDestroy. In onCreateView it inflates the layout and fills annotated fields through
 * xUtils, and it pushes a view with id empty down by the status bar height. It records whether the
 * view is prepared and whether the pager has marked it visible. A lazy-load hook runs only once
 * both are true.
 */
package com.belririo.jd_smartbed.activity.fragment.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.util.StatusBarUtil;
import com.belririo.jd_smartbed.util.http.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class Base2Fragment extends Fragment {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;//父fragment是存在toolbar延展的部分

    /**
     * Set in onCreateView. It tells onViewCreated whether xUtils has already injected the fields,
     * so the same fragment is not injected twice.
     */
    private boolean injected = false;
    protected boolean mIsVisible;
    protected boolean mIsPrepare;

    public Base2Fragment() {
        mIsVisible = false;
        mIsPrepare = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both flags are set before inflating. The xUtils inject call builds the view from the
        // class's layout annotation and fills its @ViewInject fields in one step.
        injected = true;
        mIsPrepare = true;
        // 要确保返回值，不能返回null
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Covers subclasses that replace onCreateView without calling super. Their fields are then
        // injected here into the view that already exists.
        if (!injected) {
            x.view().inject(this, getView());
        }

        try {
            toolbar.setTitle("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置布局占位符
        View statusBarView = view.findViewById(R.id.empty);

        LinearLayout.LayoutParams statusBarViewLayoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        // The margin is written into the existing LayoutParams object. The view with id empty
        // reserves status-bar space at the top of the layout, because the cast assumes a
        // LinearLayout parent.
        statusBarViewLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mIsVisible = isVisibleToUser;
        if (isVisibleToUser) {
            onVisibleToUser();
        } else {
            onInVisibleToUser();
        }
    }

    protected void onVisibleToUser() {
        // setUserVisibleHint can arrive before onCreateView. Lazy loading therefore needs both
        // flags: mIsPrepare from view creation and mIsVisible from the latest hint.
        if (mIsPrepare && mIsVisible) {
            onLazyLoad();
        }
    }

    private void onInVisibleToUser() {
    }

    private void onLazyLoad() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent messageEvent) {
    }
}
