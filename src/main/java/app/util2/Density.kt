/*
 * Converts dp to whole pixels with the system density; 10 dp at 2.75 gives 27.
 */
package app.util2

import android.content.res.Resources

 fun dpToPx(dp: Int): Int =
    (dp * Resources.getSystem().displayMetrics.density).toInt()
