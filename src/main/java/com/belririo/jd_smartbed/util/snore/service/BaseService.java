/*
 * Each service joins the default EventBus when created and leaves it when destroyed, so
 * requestData gets MessageEvent posts on the main thread while the service lives.
 */
package com.belririo.jd_smartbed.util.snore.service;

import android.app.Service;

import com.belririo.jd_smartbed.util.http.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the old services: receives the EventBus answers in requestData while it runs.
 */
public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // The check keeps a second register from throwing if this runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Subclasses override this to handle their events; here it ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestData(MessageEvent event) {
    }
}
