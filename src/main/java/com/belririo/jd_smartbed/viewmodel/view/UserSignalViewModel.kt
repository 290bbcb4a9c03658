/*
 * Keeps the signature typed on the edit screen behind an accessor and derives from it whether
 * saving is enabled and the button's opacity.
 */
package com.belririo.jd_smartbed.viewmodel.view

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.callback.databind.StringObservableField

/**
 * The signature being edited; saving is offered once it is not empty.
 */
class UserSignalViewModel : BaseViewModel() {
    /**
     * Private, so layouts and screens reach it only through signatureField().
     */
    private val signature = StringObservableField()

    fun signatureField(): StringObservableField = signature

    /**
     * Listing signature as a dependency makes this refresh in bindings on every edit.
     */
    val submitEnabled = object : ObservableBoolean(signature) {
        override fun get(): Boolean = signature.get().isNotEmpty()
    }

    val submitAlpha = object : ObservableFloat(signature) {
        // For example, "" gives 0.5f and "hi" gives 1.0f.
        override fun get(): Float = if (signature.get().isNotEmpty()) 1.0f else 0.5f
    }
}
