package com.belririo.jd_smartbed.data.bindadapter

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import androidx.databinding.BindingAdapter

/**
 * The binding adapters the layouts' binding classes call: a password field's visibility and a
 * check box's change listener.
 */
object CustomBindAdapter {

    @BindingAdapter(value = ["checkChange"])
    @JvmStatic
    fun checkChange(checkbox: CheckBox, listener: CompoundButton.OnCheckedChangeListener?) {
        // A null listener removes the previous one.
        checkbox.setOnCheckedChangeListener(listener)
    }

    /** Shows the password in plain text when [show] is true, masked otherwise; the cursor stays at the end. */
    @BindingAdapter(value = ["showPwd"])
    @JvmStatic
    fun showPwd(view: EditText, show: Boolean) {
        view.transformationMethod = if (show) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        // setSelection(length) is always in range, and it is 0 on an empty field.
        view.setSelection(view.text.length)
    }
}
