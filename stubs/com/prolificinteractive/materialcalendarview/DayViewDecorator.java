// Stand-in for material-calendarview 2.x's DayViewDecorator (not served): picks the days it decorates and decorates them.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
