// Stand-in for MPAndroidChart v3.1.0's BarChart (com.github.mikephil.charting.charts, not served): a bar chart view drawing its axes, limit lines and bars on its canvas; a tap picks a bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.BarHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/** The bars use the left axis' range, from 0 (or the lowest value) to the highest plus its space on top; the right axis shows the same range. */
public class BarChart extends Chart {
    protected BarChartRenderer mRenderer;
    private BarHighlighter highlighter;
    private YAxis axisLeft;
    private YAxis axisRight;
    private BarData data;
    private Highlight highlighted;
    private boolean highlightFullBar;
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
        axisLeft = new YAxis(true);
        axisRight = new YAxis(false);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        highlighter = new BarHighlighter(this);
    }

    public void setHighlighter(BarHighlighter highlighter) {
        this.highlighter = highlighter;
    }

    /** A tap picks the whole stacked bar rather than the part under it. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return highlightFullBar;
    }

    /** A grey column behind each bar, the height of the data area. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    /** A light grey data area. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** This chart has no zoom gestures. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This chart has no zoom gestures. */
    public void setPinchZoom(boolean enabled) {
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public BarData getBarData() {
        return data;
    }

    public float getPixelX(float x) {
        RectF content = mViewPortHandler.getContentRect();
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    public float getPixelY(float y) {
        RectF content = mViewPortHandler.getContentRect();
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    public float getValueX(float pixelX) {
        RectF content = mViewPortHandler.getContentRect();
        return xMin + (pixelX - content.left) / content.width() * (xMax - xMin);
    }

    public float getValueY(float pixelY) {
        RectF content = mViewPortHandler.getContentRect();
        return yMin + (content.bottom - pixelY) / content.height() * (yMax - yMin);
    }

    @Override
    protected boolean hasData() {
        return data != null && data.getBounds()[0] <= data.getBounds()[1];
    }

    @Override
    protected void drawChart(Canvas canvas, Paint paint) {
        float[] bounds = data.getBounds();
        xMin = mXAxis.getAxisMin(bounds[0]);
        xMax = Math.max(mXAxis.getAxisMax(bounds[1]), xMin + 1);
        // The range always includes 0. MPAndroidChart's y axis instead starts at its lowest value
        // less its space below, unless a minimum is set.
        yMin = Math.min(0, bounds[2]);
        float top = Math.max(0, bounds[3]);
        yMax = top + (top - yMin) * axisLeft.getSpaceTop() / 100;
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 8 * density;
        float labels = mXAxis.getRequiredHeight(paint, density);
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mViewPortHandler.setContentRect(pad + axisLeft.getRequiredWidth(paint, density, yMin, yMax),
                pad + (bottom ? 0 : labels),
                getWidth() - pad - axisRight.getRequiredWidth(paint, density, yMin, yMax),
                getHeight() - pad - (bottom ? labels : 0));
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mViewPortHandler.getContentRect(), paint);
        }
        axisLeft.draw(canvas, this, paint, yMin, yMax);
        axisRight.draw(canvas, this, paint, yMin, yMax);
        mXAxis.draw(canvas, this, paint, xMin, xMax);
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isDrawLimitLinesBehindDataEnabled()) {
                axis.drawLimitLines(canvas, this, paint);
            }
        }
        mRenderer.drawData(canvas);
        if (highlighted != null) {
            mRenderer.drawHighlighted(canvas, highlighted);
        }
        mRenderer.drawValues(canvas);
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isDrawLimitLinesBehindDataEnabled()) {
                axis.drawLimitLines(canvas, this, paint);
            }
        }
    }

    /** A tap on a bar picks it (highlights it), a second tap on it or a tap beside the bars drops it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return false;
        }
        // Only a lifted finger is handled. This stub has no drag gestures, unlike MPAndroidChart's
        // touch listener.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight picked = highlighter.getHighlight(event.getX(), event.getY());
            highlighted = picked == null || picked.equals(highlighted) ? null : picked;
            invalidate();
            performClick();
        }
        return true;
    }
}
