// Stands in for the kotlin-android-extensions "synthetic" views of layout fragment_account_deatil, which
// Kotlin 2 no longer generates; the imports of kotlinx.android.synthetic.main.fragment_account_deatil stay.
package kotlinx.android.synthetic.main.fragment_account_deatil

import androidx.fragment.app.Fragment
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar

/**
 * Looked up on every access. requireView() throws IllegalStateException when the fragment has no
 * view.
 */
val Fragment.toolbar: CenterTitleToolbar get() = requireView().findViewById(R.id.toolbar)
