/*
 * Calendar decorator that matches exactly one day. That day is today at construction and can be
 * moved with setDate. decorate applies nothing, so a matching day keeps its default look.
 */
package com.belririo.jd_smartbed.util.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.threeten.bp.LocalDate;

/**
 * Matches a single day, today by default
 */
public class OneDayDecorator implements DayViewDecorator {

    private CalendarDay date;

    public OneDayDecorator() {
        date = CalendarDay.today();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A day matches only when a date is held and it equals that date.
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
    }

    public void setDate(LocalDate date) {
        this.date = CalendarDay.from(date);
    }

}
