// Stands in for the kotlin-android-extensions "synthetic" views of layout fragment_login_password, which
// Kotlin 2 no longer generates; the imports of kotlinx.android.synthetic.main.fragment_login_password stay.
package kotlinx.android.synthetic.main.fragment_login_password

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.belririo.jd_smartbed.R

/**
 * Each access searches the view tree. requireView() throws IllegalStateException without a view.
 */
val Fragment.etLoginName: EditText get() = requireView().findViewById(R.id.etLoginName)
val Fragment.etPassword: EditText get() = requireView().findViewById(R.id.etPassword)
