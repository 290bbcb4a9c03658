/*
 * Holds the state for a form with four hint fields and a shared editText input. Each hint field
 * starts as a fixed placeholder string. The gender, birthday and signature colors compare their
 * field to that exact placeholder: they give personal_hint while it matches and personal_value
 * once any other value is set. Setting a field back to its placeholder restores the hint color.
 * Binding re-reads each derived value whenever its listed field changes.
 */
package com.belririo.jd_smartbed.viewmodel.view

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.belririo.jd_smartbed.R
import com.belririo.jetpackmvvm.base.appContext
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.callback.databind.StringObservableField

class PersonalViewModel : BaseViewModel() {
    val editText = StringObservableField()
    val nicknameHint = StringObservableField("编辑昵称")
    val genderHint = StringObservableField("选择性别")
    val birthdayHint = StringObservableField("选择生日")
    val signatureHint = StringObservableField("编辑个签")

    private val nicknameColor = object : ObservableInt(nicknameHint) {
        override fun get(): Int {
            return if (nicknameHint.get() == "编辑昵称") ContextCompat.getColor(appContext, R.color.personal_name)
            else ContextCompat.getColor(appContext, R.color.personal_name)
        }
    }

    /**
     * For example, once genderHint is set to a chosen value, the equality check fails and
     * personal_value is returned.
     */
    private val genderColor = object : ObservableInt(genderHint) {
        override fun get(): Int {
            return if (genderHint.get() == "选择性别") ContextCompat.getColor(appContext, R.color.personal_hint)
            else ContextCompat.getColor(appContext, R.color.personal_value)
        }
    }

    private val birthdayColor = object : ObservableInt(birthdayHint) {
        override fun get(): Int {
            return if (birthdayHint.get() == "选择生日") ContextCompat.getColor(appContext, R.color.personal_hint)
            else ContextCompat.getColor(appContext, R.color.personal_value)
        }
    }

    private val signatureColor = object : ObservableInt(signatureHint) {
        override fun get(): Int {
            return if (signatureHint.get() == "编辑个签") ContextCompat.getColor(appContext, R.color.personal_hint)
            else ContextCompat.getColor(appContext, R.color.personal_value)
        }
    }

    /**
     * isNotEmpty treats whitespace-only text as filled, so a single space counts.
     */
    private val inputFilled = object : ObservableBoolean(editText) {
        override fun get(): Boolean = editText.get().isNotEmpty()
    }

    /**
     * Gives 1.0 when editText has any character and 0.5 when it is empty.
     */
    private val inputAlpha = object : ObservableFloat(editText) {
        override fun get(): Float {
            return if (editText.get().isNotEmpty()) 1.0f else 0.5f
        }
    }
}
