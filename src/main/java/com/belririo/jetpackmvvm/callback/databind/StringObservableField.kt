package com.belririo.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An observable String for data binding whose get() is never null.
 */
open class StringObservableField(value: String = "") : ObservableField<String>(value) {

    /**
     * !! throws NullPointerException if null has been set into the field.
     */
    override fun get(): String = super.get()!!
}
