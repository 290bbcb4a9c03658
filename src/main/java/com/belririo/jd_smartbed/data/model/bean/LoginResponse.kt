/*
 * Pairs a token string with a UserInfoNew, and each defaults to an empty value.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
data class LoginResponse(
    var token: String = "",
    var user_info: UserInfoNew = UserInfoNew()
)
