// Stand-in for MPAndroidChart v3.1.0's Chart (com.github.mikephil.charting.charts, not served): the base of a chart view: its x axis, description, legend, animator, data area and the text shown without data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart extends View {
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    private Description description;
    private Legend legend;
    /**
     * Empty here, so a chart without data shows nothing; MPAndroidChart's own default text reads
     * "No chart data available.".
     */
    private String noDataText = "";

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** Called by the constructors, before a subclass' own fields are set: subclasses make their parts here. */
    protected void init() {
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        description = new Description();
        legend = new Legend();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /** The bars grow from nothing to their heights in that many milliseconds. */
    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    protected abstract boolean hasData();

    protected abstract void drawChart(Canvas canvas, Paint paint);

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (!hasData()) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawChart(canvas, paint);
        // A Description starts with empty text in this stub, so none is drawn until one is set;
        // MPAndroidChart's default reads "Description Label".
        if (description.isEnabled() && !description.getText().isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(description.getTextSize() * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - 4 * density, getHeight() - 4 * density, paint);
        }
    }
}
