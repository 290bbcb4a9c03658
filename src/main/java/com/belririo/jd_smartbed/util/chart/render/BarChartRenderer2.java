package com.belririo.jd_smartbed.util.chart.render;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** The sleep chart's renderer: it draws the bars as the plain renderer does. */
public class BarChartRenderer2 extends BarChartRenderer {

    public BarChartRenderer2(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        // It overrides nothing, so swapping it for BarChartRenderer changes no drawing.
        super(chart, animator, viewPortHandler);
    }
}
