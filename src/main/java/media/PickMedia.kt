package media

import android.net.Uri
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import media.picker.ActivityLaunchers

/**
 * Lets the user pick a file of [mimeType], such as an image; [callback] gets its Uri, or null when
 * the user backs out.
 */
fun pickMedia(fragment: Fragment, mimeType: String, options: ActivityOptionsCompat?, callback: (Uri?) -> Unit) {
    // requireActivity() throws IllegalStateException when the fragment is not attached. The
    // activity's registry is used, not the fragment's.
    ActivityLaunchers.createGetContentLauncher(fragment.requireActivity().activityResultRegistry)
        .launch(mimeType, options, callback)
}
