/*
 * Thin subclass of Base2Fragment that keeps the parent's EventBus registration, view injection and
 * status-bar spacing unchanged. It overrides the MessageEvent subscriber with an empty body, so
 * posted events reach it on the main thread and nothing happens. After the parent's view setup it
 * clears the title of its own injected toolbar field.
 */
package com.belririo.jd_smartbed.activity.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.belririo.jd_smartbed.R;
import com.belririo.jd_smartbed.activity.fragment.v2.Base2Fragment;
import com.belririo.jd_smartbed.util.http.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

public class BaseFragmentForOld extends Base2Fragment {
    @ViewInject(R.id.toolbar)
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent messageEvent) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // This toolbar field is separate from the parent's private one of the same name. If
            // the layout has no R.id.toolbar view the field stays null, and the exception is
            // caught and printed.
            toolbar.setTitle("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
