/*
 * Contract for building the animators that play an effect on a view.
 */
package app.animation

import android.animation.Animator
import android.view.View

interface ViewAnimation {
    fun createAnimators(view: View): Array<Animator>
}
