// Stand-in for MPAndroidChart v3.1.0's BarData (com.github.mikephil.charting.data, not served): a bar chart's data sets, bar width and value text.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private boolean drawValues = true;
    private float valueTextSize = 10f;
    private int valueTextColor = Color.BLACK;
    /**
     * This is 0.8 here, while MPAndroidChart's default bar width is 0.85.
     */
    private float barWidth = 0.8f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValues() {
        return drawValues;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** In units of the x axis. */
    public void setBarWidth(float width) {
        barWidth = width;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Lowest and highest x of the entries, lowest and highest y the bars reach: {xMin, xMax, yMin, yMax}. */
    public float[] getBounds() {
        float[] bounds = {Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE};
        for (BarDataSet set : dataSets) {
            for (BarEntry entry : set.getEntries()) {
                bounds[0] = Math.min(bounds[0], entry.getX());
                bounds[1] = Math.max(bounds[1], entry.getX());
                for (float y : entry.getRanges()) {
                    bounds[2] = Math.min(bounds[2], y);
                    bounds[3] = Math.max(bounds[3], y);
                }
            }
        }
        return bounds;
    }
}
