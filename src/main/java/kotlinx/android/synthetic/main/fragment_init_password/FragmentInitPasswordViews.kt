// Stands in for the kotlin-android-extensions "synthetic" views of layout fragment_init_password, which
// Kotlin 2 no longer generates; the imports of kotlinx.android.synthetic.main.fragment_init_password stay.
package kotlinx.android.synthetic.main.fragment_init_password

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar

val Fragment.toolbar: CenterTitleToolbar get() = requireView().findViewById(R.id.toolbar)
/**
 * Found by id on every access. Hold it in a local for repeated use. It throws without a view.
 */
val Fragment.etPassword: EditText get() = requireView().findViewById(R.id.etPassword)
