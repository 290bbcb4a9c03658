// Stands in for the kotlin-android-extensions "synthetic" views of layout fragment_bedtype, which
// Kotlin 2 no longer generates; the imports of kotlinx.android.synthetic.main.fragment_bedtype stay.
package kotlinx.android.synthetic.main.fragment_bedtype

import androidx.fragment.app.Fragment
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar

/**
 * Found by id each time. It throws when the fragment has no view.
 */
val Fragment.toolbar: CenterTitleToolbar get() = requireView().findViewById(R.id.toolbar)
