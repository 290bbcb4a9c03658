/*
 * Bar chart that hooks into the library's init step. It swaps in the custom BarChartRenderer2,
 * installs a bar highlighter and pads the x axis by half a unit on each side.
 */
package com.belririo.jd_smartbed.util.chart;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.highlight.BarHighlighter;
import com.belririo.jd_smartbed.util.chart.render.BarChartRenderer2;

public class SleepBarChart extends BarChart {

    PointF downPoint = new PointF();

    public SleepBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SleepBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SleepBarChart(Context context) {
        super(context);
    }

    /**
    * 初始化图表
    */
    @Override
    protected void init() {
        // super.init() must run first. It sets up the animator and the stock bar renderer and
        // highlighter, which the next lines then replace.
        super.init();

        mRenderer = new BarChartRenderer2(this, mAnimator, mViewPortHandler);

        setHighlighter(new BarHighlighter(this));

        XAxis xAxis = getXAxis();
        //图表统一的左右间距
        xAxis.setSpaceMin(0.5f);
        // Adds half an x unit of space before the first entry and after the last one.
        xAxis.setSpaceMax(0.5f);
    }
}
