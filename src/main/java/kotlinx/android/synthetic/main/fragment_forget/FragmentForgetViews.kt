// Stands in for the kotlin-android-extensions "synthetic" views of layout fragment_forget, which
// Kotlin 2 no longer generates; the imports of kotlinx.android.synthetic.main.fragment_forget stay.
package kotlinx.android.synthetic.main.fragment_forget

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar

/**
 * Both properties look up their view on every access. requireView() throws without a view.
 */
val Fragment.toolbar: CenterTitleToolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.etLoginName: EditText get() = requireView().findViewById(R.id.etLoginName)
