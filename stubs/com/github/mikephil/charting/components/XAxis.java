// Stand-in for MPAndroidChart v3.1.0's XAxis (com.github.mikephil.charting.components, not served): the horizontal axis of a bar chart, drawing its line, grid lines and labels.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    /**
     * This defaults to BOTTOM here, while MPAndroidChart's default is TOP. MPAndroidChart also has
     * BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean avoidFirstLastClipping;
    private float granularity;
    private Float axisMinimum;
    private float spaceMin;
    private float spaceMax;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** Moves the outermost labels inside the view instead of letting them be cut. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    /** The least step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** The axis starts here instead of at the lowest x less the space. */
    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** Room before the lowest x, in x units. */
    public void setSpaceMin(float space) {
        spaceMin = space;
    }

    /** Room after the highest x, in x units. */
    public void setSpaceMax(float space) {
        spaceMax = space;
    }

    public float getAxisMin(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin - spaceMin;
    }

    public float getAxisMax(float dataMax) {
        return dataMax + spaceMax;
    }

    /** Height of the label row and its gap, in pixels; 0 without labels. */
    public float getRequiredHeight(Paint paint, float density) {
        return showsLabels() ? paint(paint, density, true).getFontSpacing() + 4 * density : 0;
    }

    /** Labels at most label-count steps apart from min to max, each a whole number of granularity steps. */
    public void draw(Canvas canvas, BarChart chart, Paint paint, float min, float max) {
        if (!mEnabled) {
            return;
        }
        float density = chart.getResources().getDisplayMetrics().density;
        RectF content = chart.getViewPortHandler().getContentRect();
        float y = position == XAxisPosition.BOTTOM ? content.bottom : content.top;
        if (mDrawAxisLine) {
            canvas.drawLine(content.left, y, content.right, y, paint(paint, density, false));
        }
        float step = (max - min) / mLabelCount;
        float first = min;
        if (granularity > 0) {
            step = (float) Math.ceil(step / granularity) * granularity;
            first = (float) Math.ceil(min / granularity) * granularity;
        }
        for (float x = first; step > 0 && x <= max + step / 1000; x += step) {
            float px = chart.getPixelX(x);
            if (mDrawGridLines) {
                canvas.drawLine(px, content.top, px, content.bottom, paint(paint, density, false));
            }
            if (mDrawLabels) {
                String label = mValueFormatter.getFormattedValue(x);
                paint(paint, density, true).setTextAlign(Paint.Align.CENTER);
                float half = paint.measureText(label) / 2;
                if (avoidFirstLastClipping) {
                    px = Math.max(half, Math.min(chart.getWidth() - half, px));
                }
                float ty = position == XAxisPosition.BOTTOM ? y + 2 * density - paint.ascent() : y - 2 * density - paint.descent();
                canvas.drawText(label, px, ty, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
