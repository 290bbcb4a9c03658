/*
 * Groups an account, a platform and four classification levels, all six held as nullable strings
 * so any may be left unset.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class RecordRequest(
    var user_account: String?,
    var platform: String?,
    var first_classification: String?,
    var second_classification: String?,
    var third_classification: String?,
    var fourth_classification: String?
)
