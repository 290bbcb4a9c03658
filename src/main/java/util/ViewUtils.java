package util;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

/**
 * Sizes for the custom views (app/util/ui/DialProgress).
 */
public class ViewUtils {

    public static int dipToPx(Context context, float dip) {
        // The + 0.5f rounds to nearest. 10 dip at density 2.625 gives 26.25 + 0.5, so 26.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The format of a value with the given number of decimals: 1 gives "%.1f".
     */
    public static String getValueFormat(int precision) {
        // Precision 0 gives "%.0f", a whole number.
        return "%." + precision + "f";
    }

    /**
     * The height of one line of the paint's text.
     */
    public static float measureTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so the difference is the full height.
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * The size for a measure spec: the exact size, the default within an upper bound, or the
     * default when there is no bound.
     */
    public static int measure(int measureSpec, int defaultSize) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        if (mode == View.MeasureSpec.EXACTLY) {
            return size;
        }
        if (mode == View.MeasureSpec.AT_MOST) {
            // The default is capped by the bound. Default 200 with bound 150 gives 150.
            return Math.min(defaultSize, size);
        }
        return defaultSize;
    }
}
