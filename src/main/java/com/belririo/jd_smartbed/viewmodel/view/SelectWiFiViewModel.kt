/*
 * Holds a password input and a show-password flag, and derives a validity flag, a next-button
 * alpha and a clear-icon visibility from the password.
 */
package com.belririo.jd_smartbed.viewmodel.view

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.callback.databind.BooleanObservableField
import com.belririo.jetpackmvvm.callback.databind.StringObservableField

class SelectWiFiViewModel : BaseViewModel() {
    val password = StringObservableField()
    val showPassword = BooleanObservableField(false)

    /**
     * Six or more characters counts as valid: "abcdef" passes and "abcde" fails. nextAlpha uses
     * the same threshold.
     */
    private val passwordValid = object : ObservableBoolean(password) {
        override fun get(): Boolean = password.get().length >= 6
    }

    private val nextAlpha = object : ObservableFloat(password) {
        override fun get(): Float {
            return if (password.get().length >= 6) 1.0f else 0.5f
        }
    }

    /**
     * GONE when empty, so the icon takes no space.
     */
    val clearVisibility = object : ObservableInt(password) {
        override fun get(): Int = if (password.get().isEmpty()) View.GONE else View.VISIBLE
    }
}
