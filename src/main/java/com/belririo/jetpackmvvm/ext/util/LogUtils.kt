package com.belririo.jetpackmvvm.ext.util

import android.util.Log

/**
 * Debug logging of the app, on only in builds that are not for release.
 */
object LogUtils {

    /**
     * False until setDebug(true). LogInterceptor reads it directly.
     */
    internal var enabled = false

    fun setDebug(debug: Boolean) {
        enabled = debug
    }
}

fun logd(message: String) {
    if (LogUtils.enabled) Log.d("JD_Smartbed", message)
}
