package app.util

import android.app.Activity
import android.view.View

object StatusBarUtils {
    /**
     * Dark status bar icons and text, for the light screens under it.
     */
    fun setStatusBar(activity: Activity) {
        val decorView = activity.window.decorView
        // The flag is ORed in, so any UI flags already set on the decor view stay.
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
