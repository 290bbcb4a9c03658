// Stands in for the kotlin-android-extensions "synthetic" views of layout fragment_snore_sleep, which
// Kotlin 2 no longer generates; the imports of kotlinx.android.synthetic.main.fragment_snore_sleep stay.
package kotlinx.android.synthetic.main.fragment_snore_sleep

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.belririo.jd_smartbed.R

/**
 * Each access searches the view tree, and throws when the fragment has no view.
 */
val Fragment.ivBack: ImageView get() = requireView().findViewById(R.id.ivBack)
val Fragment.ivBall: ImageView get() = requireView().findViewById(R.id.ivBall)
