// Stand-in for MPAndroidChart's BarDataSet as the app's fork has it (com.github.mikephil.charting.data, v3.1.0 plus setDrawDesEnable/setmDesColor; not served): one series of bars with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    /**
     * MPAndroidChart's default colour is rgb(140, 234, 255).
     */
    private List<Integer> colors = Collections.singletonList(Color.rgb(66, 133, 244));
    private boolean drawDes;
    private int desColor = Color.BLACK;

    /** The label names the set in a legend, which this chart does not draw. */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = new ArrayList<>(entries);
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    /** The colours are used in turn, from the first again after the last. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** Whether each entry's description (BarEntry.setmDes) is drawn over its bar. */
    public BarDataSet setDrawDesEnable(boolean enable) {
        drawDes = enable;
        return this;
    }

    public boolean isDrawDesEnable() {
        return drawDes;
    }

    public void setmDesColor(int color) {
        desColor = color;
    }

    public int getmDesColor() {
        return desColor;
    }
}
