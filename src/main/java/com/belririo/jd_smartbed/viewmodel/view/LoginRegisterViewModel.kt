/*
 * Backs the login, verification-code and password inputs: string and boolean fields bind to the
 * inputs, and each derived object recomputes a color, visibility, alpha or enabled flag on every
 * read. The fields passed to each Observable constructor are the ones whose changes make binding
 * re-read it, so any field newly read inside a get() must also be added to that list.
 */
package com.belririo.jd_smartbed.viewmodel.view

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.util.CommonUtils
import com.belririo.jd_smartbed.R
import com.belririo.jetpackmvvm.base.appContext
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.callback.databind.BooleanObservableField
import com.belririo.jetpackmvvm.callback.databind.StringObservableField

class LoginRegisterViewModel : BaseViewModel() {
    val phone = StringObservableField()
    val codeButtonText = StringObservableField("获取验证码")
    val verifyCode = StringObservableField()
    val agreed = BooleanObservableField(false)
    val password = StringObservableField()
    val newPassword = StringObservableField()
    val repeatPassword = StringObservableField()
    val pwdVisible = BooleanObservableField()
    val agreeChecked = BooleanObservableField()
    private val rememberPwd = BooleanObservableField()
    val loginMode = BooleanObservableField()

    /**
     * INVISIBLE keeps the icon's layout space, so nothing shifts when typing starts, unlike the
     * GONE used for the password clear icons.
     */
    private val codeClearVisibility = object : ObservableInt(verifyCode) {
        override fun get(): Int = if (verifyCode.get().isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The full color applies only when phone passes isPhoneNumber and agreed is false; any other
     * case gives the 50 variant. This matches loginEnabled, so color and enabled state switch
     * together.
     */
    val loginButtonColor = object : ObservableInt(phone, agreed) {
        override fun get(): Int {
            return if (CommonUtils.isPhoneNumber(phone.get()) && agreed.get().not()) ContextCompat.getColor(appContext, R.color.color3AA9EF)
            else ContextCompat.getColor(appContext, R.color.color3AA9EF_50)
        }
    }

    /**
     * The error shows only for an 11-character input that fails isPhoneNumber; any other length
     * stays hidden, so a 10-digit entry still being typed shows nothing.
     */
    val phoneErrorVisibility = object : ObservableInt(phone) {
        override fun get(): Int = if (CommonUtils.isPhoneNumber(phone.get()) || phone.get().length != 11) View.INVISIBLE else View.VISIBLE
    }

    val phoneClearVisibility = object : ObservableInt(phone) {
        override fun get(): Int = if (phone.get().isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    val newPasswordClearVisibility = object : ObservableInt(newPassword) {
        override fun get(): Int = if (newPassword.get().isEmpty()) View.GONE else View.VISIBLE
    }

    val repeatClearVisibility = object : ObservableInt(repeatPassword) {
        override fun get(): Int = if (repeatPassword.get().isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Same condition as loginButtonColor, so change both together.
     */
    val loginEnabled = object : ObservableBoolean(phone, agreed) {
        override fun get(): Boolean = CommonUtils.isPhoneNumber(phone.get()) && agreed.get().not()
    }

    private val loginAlpha = object : ObservableFloat(phone) {
        override fun get(): Float = if (CommonUtils.isPhoneNumber(phone.get())) 1.0f else 0.5f
    }

    /**
     * The code must be exactly 6 characters: 5 or 7 both disable it, and the content itself is not
     * checked here.
     */
    val verifyEnabled = object : ObservableBoolean(phone, verifyCode) {
        override fun get(): Boolean = CommonUtils.isPhoneNumber(phone.get()) && verifyCode.get().length == 6
    }

    val verifyAlpha = object : ObservableFloat(phone, verifyCode) {
        override fun get(): Float = if (CommonUtils.isPhoneNumber(phone.get()) && verifyCode.get().length == 6) 1.0f else 0.5f
    }

    /**
     * repeatPassword is not consulted here; only phone and newPassword decide.
     */
    val newPasswordEnabled = object : ObservableBoolean(phone, newPassword) {
        override fun get(): Boolean = CommonUtils.isPhoneNumber(phone.get()) && CommonUtils.isValidPassword(newPassword.get())
    }

    val newPasswordAlpha = object : ObservableFloat(phone, newPassword) {
        override fun get(): Float {
            return if (CommonUtils.isPhoneNumber(phone.get()) && CommonUtils.isValidPassword(newPassword.get())
            ) 1.0f else 0.5f
        }
    }

    /**
     * The comparison is an exact string match, so "abc12345" against "abc12345 " with a trailing
     * space stays disabled.
     */
    val confirmEnabled = object : ObservableBoolean(newPassword, repeatPassword) {
        override fun get(): Boolean =
            CommonUtils.isValidPassword(newPassword.get()) && newPassword.get() == repeatPassword.get()
    }

    /**
     * Also needs password longer than 7 characters; an 8-character password with a valid, matching
     * new pair gives 1.0.
     */
    private val registerAlpha = object : ObservableFloat(password, newPassword, repeatPassword) {
        override fun get(): Float = if (password.get().length > 7 && CommonUtils.isValidPassword(newPassword.get()) && newPassword.get()== repeatPassword.get()
        ) 1.0f else 0.5f
    }

    /**
     * Same condition as confirmEnabled.
     */
    val submitEnabled = object : ObservableBoolean(newPassword, repeatPassword) {
        override fun get(): Boolean =
            CommonUtils.isValidPassword(newPassword.get()) && newPassword.get() == repeatPassword.get()
    }

    /**
     * Alpha counterpart of submitEnabled: 1.0 when it is enabled, 0.5 otherwise.
     */
    val submitAlpha = object : ObservableFloat(newPassword, repeatPassword) {
        override fun get(): Float
                = if (CommonUtils.isValidPassword(newPassword.get()) && newPassword.get()== repeatPassword.get()
        ) 1.0f else 0.5f
    }
}
