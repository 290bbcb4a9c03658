/*
 * Builds one unstarted ObjectAnimator that fades a view's alpha from startAlpha, 0 by default, up
 * to fully opaque over 300 ms at constant speed.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInAnimation(private val startAlpha: Float = 0f) : ViewAnimation {
    override fun createAnimators(view: View): Array<Animator> {
        return arrayOf(ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        })
    }

    companion object
}
