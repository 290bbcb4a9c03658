/*
 * Holds the nickname typed on the edit screen and derives from it whether saving is enabled and
 * how opaque the button is.
 */
package com.belririo.jd_smartbed.viewmodel.view

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.callback.databind.StringObservableField

/**
 * The nickname being edited; saving is offered once it is not empty.
 */
class UserNickViewModel : BaseViewModel() {
    val nickname = StringObservableField()

    /**
     * Passing nickname as a dependency makes bindings refresh this whenever the nickname changes,
     * and get() is worked out again each time.
     */
    val submitEnabled = object : ObservableBoolean(nickname) {
        override fun get(): Boolean = nickname.get().isNotEmpty()
    }

    val submitAlpha = object : ObservableFloat(nickname) {
        // With text the button is fully opaque, and with none it is half.
        override fun get(): Float = if (nickname.get().isNotEmpty()) 1.0f else 0.5f
    }
}
