package com.belririo.jd_smartbed.data.model.bean

/**
 * An authorization on a bed: apply_account is the account that gave it.
 */
data class AuthorInfo(
    var apply_account: String = "",
)
