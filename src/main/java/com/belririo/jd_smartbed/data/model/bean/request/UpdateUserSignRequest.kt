/*
 * Pairs a nullable account with a nullable signature string.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class UpdateUserSignRequest(var user_account: String?, var signature: String?)
