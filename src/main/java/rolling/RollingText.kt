package rolling

import android.widget.TextView

/**
 * Stops the text's running animation and leaves it where it is shown.
 */
fun TextView.cancelRollingText() {
    // Both are needed. cancel() stops the property animator and clearAnimation() stops a view
    // Animation.
    animate().cancel()
    clearAnimation()
}
