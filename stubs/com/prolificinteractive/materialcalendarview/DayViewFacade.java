// Stand-in for material-calendarview 2.x's DayViewFacade (not served): what a decorator sets on the days it decorates.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

public class DayViewFacade {
    private Drawable selectionDrawable;

    /** The background a decorated day shows when it is selected. */
    public void setSelectionDrawable(Drawable drawable) {
        selectionDrawable = drawable;
    }
}
