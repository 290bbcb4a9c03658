package com.belririo.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An observable Boolean for data binding whose get() is never null.
 */
open class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {

    /**
     * !! throws NullPointerException if null has been set into the field.
     */
    override fun get(): Boolean = super.get()!!
}
