/*
 * Builds two unstarted animators that grow scaleX and scaleY from startScale, 0.5 by default, up
 * to 1 over 300 ms, easing out.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class ScaleInAnimation(private val startScale: Float = 0.5f) : ViewAnimation {
    override fun createAnimators(view: View): Array<Animator> {
        // Both animators share duration and interpolator, so when played together the view keeps
        // its aspect ratio the whole way.
        return arrayOf(
                ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }
                , ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f).apply {
                    duration = 300
                    interpolator = DecelerateInterpolator()
                }
        )
    }

    companion object
}
