// Stand-in for MPAndroidChart v3.1.0's IndexAxisValueFormatter (com.github.mikephil.charting.formatter, not served): the label of an x value is the given label at that index.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(List<String> values) {
        this.values = new ArrayList<>(values);
    }

    /** The value rounded to an index; no label where no index is. */
    @Override
    public String getFormattedValue(float value) {
        // A fraction such as 2.6 gets the label at index 3 here, while MPAndroidChart gives none.
        int index = Math.round(value);
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }
}
