// Stand-in for MPAndroidChart v3.1.0's CandleEntry (com.github.mikephil.charting.data, not served): an entry whose value is its candle's high.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    /**
     * This takes only the high. MPAndroidChart's constructor also takes low, open and close.
     */
    public CandleEntry(float x, float high) {
        super(x, high);
    }

    public float getHigh() {
        return getY();
    }
}
