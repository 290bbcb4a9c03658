// Stand-in for MPAndroidChart v3.1.0's MPPointF (com.github.mikephil.charting.utils, not served): a point, as a marker's offset.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
