// Stand-in for MPAndroidChart v3.1.0's ViewPortHandler (com.github.mikephil.charting.utils, not served): the rectangle of a chart's view that its data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF content = new RectF();

    public void setContentRect(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return content;
    }
}
