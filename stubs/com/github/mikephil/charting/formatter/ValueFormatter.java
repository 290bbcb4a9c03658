// Stand-in for MPAndroidChart v3.1.0's ValueFormatter (com.github.mikephil.charting.formatter, not served): turns an axis or bar value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.Utils;

public class ValueFormatter {
    /** Whole numbers without decimals, others with one. */
    public String getFormattedValue(float value) {
        // MPAndroidChart gives String.valueOf(value), as "3.0"; this stub gives "3".
        return Utils.formatNumber(value, value == Math.rint(value) ? 0 : 1, false);
    }
}
