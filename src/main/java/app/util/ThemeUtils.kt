package app.util

import androidx.appcompat.app.AppCompatDelegate

/**
 * This reads the process-wide default, not any activity's local night mode.
 */
object ThemeUtils {
    /**
     * The app's night mode, one of AppCompatDelegate's MODE_NIGHT_* values.
     */
    fun getThemeMode(): Int = AppCompatDelegate.getDefaultNightMode()
}
