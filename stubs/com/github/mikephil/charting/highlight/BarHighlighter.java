// Stand-in for MPAndroidChart v3.1.0's BarHighlighter (com.github.mikephil.charting.highlight, not served): finds the bar of a bar chart under a touch.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarHighlighter {
    protected final BarChart mChart;

    public BarHighlighter(BarChart chart) {
        mChart = chart;
    }

    /** The bar whose width holds the touch's x, with the stacked part under the touch unless the chart highlights full bars; null off the bars. */
    public Highlight getHighlight(float touchX, float touchY) {
        BarData data = mChart.getBarData();
        float x = mChart.getValueX(touchX);
        float y = mChart.getValueY(touchY);
        for (int i = 0; i < data.getDataSets().size(); i++) {
            List<BarEntry> entries = data.getDataSets().get(i).getEntries();
            for (BarEntry entry : entries) {
                if (Math.abs(entry.getX() - x) > data.getBarWidth() / 2) {
                    continue;
                }
                int stack = -1;
                float[] ranges = entry.getRanges();
                for (int k = 0; !mChart.isHighlightFullBarEnabled() && ranges.length > 2 && k < ranges.length; k += 2) {
                    if (y >= Math.min(ranges[k], ranges[k + 1]) && y <= Math.max(ranges[k], ranges[k + 1])) {
                        stack = k / 2;
                    }
                }
                return new Highlight(entry.getX(), i, stack);
            }
        }
        return null;
    }
}
