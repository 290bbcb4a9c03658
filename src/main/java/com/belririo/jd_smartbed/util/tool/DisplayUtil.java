package com.belririo.jd_smartbed.util.tool;

import android.content.Context;

/**
 * Text sizes from sp to pixels on this screen.
 */
public class DisplayUtil {

    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 rounds to nearest: 14sp at a scale of 2.625 gives 36.75, then 37px.
        return (int) (spValue * fontScale + 0.5f);
    }
}
