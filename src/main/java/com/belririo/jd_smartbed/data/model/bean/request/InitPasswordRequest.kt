/*
 * Pairs a required user account with a password that may be null.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class InitPasswordRequest constructor(
    var user_account: String,
    var password: String?
)
