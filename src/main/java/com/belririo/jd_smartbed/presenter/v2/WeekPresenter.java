/*
 * On each resume, shows a loading indicator and requests the weekly report for the stored login
 * name and the date saved under "week_date". requestData passes replies of event type 197 to
 * disposeWeekReport and ignores all other types.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v2.IWeekView;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekPresenter {
    private Context context;
    private IWeekView iView;
    private String requestDate = "";

    public WeekPresenter(Context context, IWeekView iView) {
        this.context = context;
        this.iView = iView;
    }

    public void onResume() {
        // Re-read on every resume, so a date saved elsewhere takes effect the next time the screen
        // comes back. An unset date is sent as "".
        requestDate = (String) SPUtils.get(context, "week_date", "");
        iView.showLoading("");
        AliFunction.getClockWeekReport(context, (String) SPUtils.get(context, "loginname", ""), 0,requestDate);
    }

    public void requestData(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == 197) {
            disposeWeekReport(messageEvent);
        }
    }

    private void disposeWeekReport(MessageEvent messageEvent) {
        try {
            if (messageEvent.getCode() == 0) {
                new JSONObject(
                        (String) messageEvent.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
