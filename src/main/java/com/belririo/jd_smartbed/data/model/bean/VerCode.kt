/*
 * Pairs a token and phone number with a registered flag, defaulting to empty strings and false.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
data class VerCode(
    var token: String = "",
    var phone: String = "",
    var is_register: Boolean = false
)
