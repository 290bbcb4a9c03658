// Stand-in for MPAndroidChart v3.1.0's Highlight (com.github.mikephil.charting.highlight, not served): the bar, or the part of a stacked bar, that is picked.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final int dataSetIndex;
    private final int stackIndex;

    /** stackIndex -1: the whole bar. */
    public Highlight(float x, int dataSetIndex, int stackIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public int getStackIndex() {
        return stackIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Highlight)) {
            return false;
        }
        Highlight h = (Highlight) other;
        return x == h.x && dataSetIndex == h.dataSetIndex && stackIndex == h.stackIndex;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) * 31 * 31 + dataSetIndex * 31 + stackIndex;
    }
}
