package com.belririo.jd_smartbed.util.chart.render;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * The sleep chart's renderer: each bar, or each part of a stacked bar, is drawn with round ends
 * (a radius of half the bar's width), in the colours the plain renderer gives it; it draws no bar
 * shadow.
 */
public class BarChartRenderer2 extends BarChartRenderer {

    public BarChartRenderer2(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas canvas, BarDataSet set, int index) {
        List<BarEntry> entries = set.getEntries();
        for (int j = 0; j < entries.size(); j++) {
            BarEntry entry = entries.get(j);
            float[] ranges = entry.getRanges();
            for (int k = 0; k < ranges.length; k += 2) {
                mRenderPaint.setColor(set.getColor(entry.isPresentOneData() ? j : k / 2));
                RectF bar = barRect(entry, ranges[k], ranges[k + 1]);
                float radius = Math.min(bar.width(), bar.height()) / 2;
                canvas.drawRoundRect(bar, radius, radius, mRenderPaint);
            }
        }
    }
}
