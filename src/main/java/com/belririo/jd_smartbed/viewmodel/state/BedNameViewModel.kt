/*
 * Holds a name text field and derives from it a non-empty flag and a button alpha; data binding
 * re-reads both whenever name changes, and each is recomputed on every read.
 */
package com.belririo.jd_smartbed.viewmodel.state

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.callback.databind.StringObservableField

class BedNameViewModel : BaseViewModel() {
    val name = StringObservableField()
    val nameValid = object : ObservableBoolean(name) {
        override fun get(): Boolean = name.get().isNotEmpty()
    }
    val buttonAlpha = object : ObservableFloat(name) {
        override fun get(): Float {
            return if (name.get().isNotEmpty()) 1.0f else 0.5f
        }
    }
}
