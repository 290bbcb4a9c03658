package com.belririo.jetpackmvvm.callback.databind

import androidx.databinding.ObservableField

/**
 * An observable Int for data binding whose get() is never null.
 */
open class IntObservableField(value: Int) : ObservableField<Int>(value) {

    /**
     * !! throws NullPointerException if null has been set into the field.
     */
    override fun get(): Int = super.get()!!
}
