/*
 * Holds a context and view for a help-sleep screen, but requestData only reads the event type and
 * onResume is empty, so it sends no requests and makes no view updates.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.Manifest;
import android.content.Context;

import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.HelpSleepView;

public class HelpSleepPresenter {
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Context context;
    HelpSleepView iView;

    public HelpSleepPresenter(Context context, HelpSleepView iView){
        this.context = context;
        this.iView = iView;
    }

    public void requestData(MessageEvent event){
        event.getEventType();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void onResume() {
    }

}
