/*
 * Bundles an account, an integer clock-in type and a date kept as an unchecked string.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class HomeInfoRequest(
    var user_account: String,
    var clock_in_type: Int,
    var date: String
)
