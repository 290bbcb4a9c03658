package app.util

import androidx.core.content.pm.PackageInfoCompat
import com.belririo.jetpackmvvm.base.appContext

/**
 * The installed app's version, as its package declares it. It is read once: the package does not
 * change while the app runs, and every request's headers ask for it on OkHttp's threads.
 */
object AppInfo {
    /**
     * Flags 0: no optional package details are asked for. The lazy property is initialised once,
     * even when several threads read it.
     */
    private val packageInfo by lazy { appContext.packageManager.getPackageInfo(appContext.packageName, 0) }

    /**
     * A package without versionName gives "".
     */
    fun versionName(): String = packageInfo.versionName ?: ""

    fun versionCode(): Long = PackageInfoCompat.getLongVersionCode(packageInfo)
}
