// Stand-in for MPAndroidChart v3.1.0's LimitLine (com.github.mikephil.charting.components, not served): a solid horizontal line at a value, with its label at the left.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;

public class LimitLine extends ComponentBase {
    /**
     * This has only the left positions. MPAndroidChart also has RIGHT_TOP and RIGHT_BOTTOM.
     */
    public enum LimitLabelPosition {
        LEFT_TOP, LEFT_BOTTOM
    }

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private int lineColor = Color.RED;
    private int textColor = Color.BLACK;
    /**
     * This defaults to LEFT_TOP here, while MPAndroidChart's default is RIGHT_TOP.
     */
    private LimitLabelPosition labelPosition = LimitLabelPosition.LEFT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        // There is no clamp here. MPAndroidChart keeps the width within 0.2 to 12 dp.
        lineWidth = width;
    }

    /** The line is solid; this chart draws no dashed lines. */
    public void disableDashedLine() {
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** The line across the data area, if the value lies in it; the label's lines ("\n") over it (LEFT_TOP) or under it. */
    public void draw(Canvas canvas, BarChart chart, Paint paint) {
        float density = chart.getResources().getDisplayMetrics().density;
        RectF content = chart.getViewPortHandler().getContentRect();
        float y = chart.getPixelY(limit);
        if (y < content.top || y > content.bottom) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth * density);
        paint.setColor(lineColor);
        canvas.drawLine(content.left, y, content.right, y, paint);
        if (label == null || label.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(mTextSize * density);
        String[] lines = label.split("\n");
        float spacing = paint.getFontSpacing();
        float gap = lineWidth * density + 2 * density;
        float first = labelPosition == LimitLabelPosition.LEFT_TOP
                ? y - gap - paint.descent() - (lines.length - 1) * spacing
                : y + gap - paint.ascent();
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], content.left + 4 * density, first + i * spacing, paint);
        }
    }
}
