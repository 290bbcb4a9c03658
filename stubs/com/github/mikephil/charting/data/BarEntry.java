// Stand-in for MPAndroidChart's BarEntry as the app's fork has it (com.github.mikephil.charting.data, v3.1.0 plus setPresentOneData/setmDes; not served): a stacked bar's values, its total as its y.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] yVals;
    private boolean presentOneData;
    private String des;

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals.clone();
    }

    private static float sum(float[] values) {
        float sum = 0;
        for (float value : values) {
            sum += value;
        }
        return sum;
    }

    /** The stack shows as one bar from its first value up to its total, in the entry's own colour (the first value is where it starts, not a part of it). */
    public BarEntry setPresentOneData(boolean presentOneData) {
        this.presentOneData = presentOneData;
        return this;
    }

    public boolean isPresentOneData() {
        return presentOneData;
    }

    /** A text shown over the bar when its data set draws descriptions. */
    public BarEntry setmDes(String des) {
        this.des = des;
        return this;
    }

    public String getmDes() {
        return des;
    }

    /** From and to of each part the bar shows, in order: one part for a bar that presents one datum, else one a stacked value. */
    public float[] getRanges() {
        if (presentOneData) {
            return new float[]{yVals[0], getY()};
        }
        // Every value stacks on the one before it. MPAndroidChart stacks negative values down from
        // 0, apart from the positive ones.
        float[] ranges = new float[yVals.length * 2];
        float base = 0;
        for (int i = 0; i < yVals.length; i++) {
            ranges[2 * i] = base;
            base += yVals[i];
            ranges[2 * i + 1] = base;
        }
        return ranges;
    }
}
