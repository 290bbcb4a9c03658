/*
 * Handles date picks on the sleep detail calendar. While week mode is on, the chosen day is saved
 * as dayselect, posted as a DateTime on the default EventBus and used to request a weekly report
 * through AliFunction. Week mode is set by the field default and by initDayText.
 */
package com.belririo.jd_smartbed.presenter.v2;

import android.content.Context;

import com.belririo.jd_smartbed.util.SPUtils;
import com.belririo.jd_smartbed.util.http.AliFunction;
import com.belririo.jd_smartbed.util.http.MessageEvent;
import com.belririo.jd_smartbed.view.v2.SleepDetailView;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.xutils.common.util.LogUtil;

public class SleepDetailPresenter {

    private Context context;
    private SleepDetailView iView;
    private boolean onCreate = true;
    private boolean showWeekChart = true;

    public SleepDetailPresenter(Context context, SleepDetailView iView) {
        this.context = context;
        this.iView = iView;
    }

    /**
     * Resets to week mode, the only mode in which selectCalendarDate acts.
     */
    public void initDayText() {
        //初始化为周视图
        showWeekChart = true;

    }




    /**
     * 改变日视图
     *
     * @param date
     */
    public void selectCalendarDate(CalendarDay date) {

        DateTime dateTime = new DateTime(date.getYear(), date.getMonth(), date.getDay(), 0, 0, 0);
        LogUtil.e("+++++" + date.getMonth() + "," + date.getDay());
        DateTime endDateTime = dateTime.minus(6L);
        // The day is sent in yyyy-MM-dd form, the same string that is stored in dayselect.
        String requestDay = dateTime.toString("yyyy-MM-dd");
        String lastDay = endDateTime.toString("yyyy-MM-dd");
        if (showWeekChart) {

            SPUtils.put(context, "dayselect", requestDay);

            LogUtil.e("+++++++++++++++++requestDay" + requestDay);
            // The event carries the DateTime itself, so subscribers get the selected day without
            // reparsing the string.
            EventBus.getDefault().post(new MessageEvent(205, 0, dateTime));

            AliFunction.getClockWeekReport(context, (String) SPUtils.get(context, "loginname", ""), 0, requestDay);
        }
    }

}
