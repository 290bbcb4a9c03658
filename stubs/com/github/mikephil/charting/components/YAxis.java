// Stand-in for MPAndroidChart v3.1.0's YAxis (com.github.mikephil.charting.components, not served): a vertical axis of a bar chart, drawing its line, grid lines, labels and limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {
    private final boolean left;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private float spaceTop = 10f;
    private boolean limitLinesBehindData;

    /** The left axis, or the right one. */
    public YAxis(boolean left) {
        this.left = left;
    }

    /** Room above the highest value, in percent of the axis' range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        limitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return limitLinesBehindData;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    private float valueAt(int i, float min, float max) {
        // Values are always evenly spread from min to max. MPAndroidChart does that only when
        // labels are forced, and otherwise rounds the step to a neat interval.
        return min + i * (max - min) / (mLabelCount - 1);
    }

    /** Width of the widest label and its gap, in pixels; 0 without labels. */
    public float getRequiredWidth(Paint paint, float density, float min, float max) {
        float width = 0;
        for (int i = 0; showsLabels() && i < mLabelCount; i++) {
            width = Math.max(width, paint(paint, density, true).measureText(mValueFormatter.getFormattedValue(valueAt(i, min, max))) + 4 * density);
        }
        return width;
    }

    /** Label-count values evenly spaced from min to max, each with its grid line and label. */
    public void draw(Canvas canvas, BarChart chart, Paint paint, float min, float max) {
        if (!mEnabled) {
            return;
        }
        float density = chart.getResources().getDisplayMetrics().density;
        RectF content = chart.getViewPortHandler().getContentRect();
        float x = left ? content.left : content.right;
        if (mDrawAxisLine) {
            canvas.drawLine(x, content.top, x, content.bottom, paint(paint, density, false));
        }
        for (int i = 0; i < mLabelCount; i++) {
            float value = valueAt(i, min, max);
            float py = chart.getPixelY(value);
            if (mDrawGridLines) {
                canvas.drawLine(content.left, py, content.right, py, paint(paint, density, false));
            }
            if (mDrawLabels) {
                paint(paint, density, true).setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(mValueFormatter.getFormattedValue(value), left ? x - 2 * density : x + 2 * density, py - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    public void drawLimitLines(Canvas canvas, BarChart chart, Paint paint) {
        for (LimitLine line : limitLines) {
            if (mEnabled && line.isEnabled()) {
                line.draw(canvas, chart, paint);
            }
        }
    }
}
