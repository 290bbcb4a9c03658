package app.util

import androidx.core.content.pm.PackageInfoCompat
import com.belririo.jetpackmvvm.base.appContext

/**
 * The installed app's version, as its package declares it.
 */
object AppInfo {
    fun versionName(): String =
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""

    fun versionCode(): Long =
        PackageInfoCompat.getLongVersionCode(appContext.packageManager.getPackageInfo(appContext.packageName, 0))
}
