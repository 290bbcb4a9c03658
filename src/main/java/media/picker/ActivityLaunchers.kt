/*
 * Builds launchers on a given ActivityResultRegistry. One picks content by a MIME type string and
 * yields a Uri or null. The other takes a picture into a given Uri and yields whether it
 * succeeded.
 */
package media.picker

import android.net.Uri
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import launcher.ActivityLauncher
import launcher.RegistryLauncher

object ActivityLaunchers {
    @JvmStatic
    fun createGetContentLauncher(registry: ActivityResultRegistry): ActivityLauncher<String, Uri?> {
        return RegistryLauncher(registry, ActivityResultContracts.GetContent())
    }

    @JvmStatic
    fun createTakePictureLauncher(registry: ActivityResultRegistry): ActivityLauncher<Uri, Boolean> {
        return RegistryLauncher(registry, ActivityResultContracts.TakePicture())
    }
}
