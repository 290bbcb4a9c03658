/*
 * Writes every message to the debug log under one fixed tag.
 */
package logging

import android.util.Log

object LogUtil {
    private const val TAG = "JD_Smartbed"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}
