// Stand-in for MPAndroidChart v3.1.0's AxisBase (com.github.mikephil.charting.components, not served): what the two axes share: labels, their count and formatter, grid and axis lines.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mValueFormatter = new ValueFormatter();
    protected int mLabelCount = 6;
    protected boolean mDrawLabels = true;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected float mGridLineWidth = 1f;

    public void setLabelCount(int count) {
        // This only has a lower bound. MPAndroidChart also caps the count at 25.
        mLabelCount = Math.max(2, count);
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /** In dp; 0 is a hairline. */
    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Sets the paint up for this axis' lines (grey) or labels (dark grey, the axis' text size). */
    protected Paint paint(Paint paint, float density, boolean text) {
        paint.setStyle(text ? Paint.Style.FILL : Paint.Style.STROKE);
        // These colours are fixed here. MPAndroidChart defaults to grey lines and black text, and
        // both can be set.
        paint.setColor(text ? Color.DKGRAY : Color.LTGRAY);
        paint.setStrokeWidth(mGridLineWidth * density);
        paint.setTextSize(mTextSize * density);
        return paint;
    }

    protected boolean showsLabels() {
        return mEnabled && mDrawLabels;
    }
}
