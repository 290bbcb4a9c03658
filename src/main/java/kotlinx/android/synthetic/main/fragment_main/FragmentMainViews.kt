// Stands in for the kotlin-android-extensions "synthetic" views of layout fragment_main, which
// Kotlin 2 no longer generates; the imports of kotlinx.android.synthetic.main.fragment_main stay.
package kotlinx.android.synthetic.main.fragment_main

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.belririo.jd_smartbed.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Both are found by id on every access. They throw when the fragment has no view.
 */
val Fragment.mainViewpager: ViewPager2 get() = requireView().findViewById(R.id.mainViewpager)
val Fragment.mainBottom: BottomNavigationView get() = requireView().findViewById(R.id.mainBottom)
