/*
 * Calendar decorator that loads the calendar_selector drawable once in its constructor and sets it
 * as the selection drawable of every day in the calendar view.
 */
package com.belririo.jd_smartbed.util.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.belririo.jd_smartbed.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Use a custom selector
 */
public class SelectorDecorator implements DayViewDecorator {

    private final Drawable drawable;

    public SelectorDecorator(Context context) {
        drawable = context.getResources().getDrawable(R.drawable.calendar_selector);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Returning true for every day means the one shared drawable becomes the selection
        // background of all days.
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
