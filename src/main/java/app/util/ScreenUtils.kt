package app.util

import android.content.Context
import android.content.res.Resources

/**
 * With a context, the width follows that context's configuration, such as its orientation.
 */
object ScreenUtils {
    /**
     * Width of the screen in pixels; without a context, the system's display is measured.
     */
    fun getScreenWidth(context: Context?): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels
}
