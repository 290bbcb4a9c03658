/*
 * Pairs a nullable account with a gender kept as free text, not an enum.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class UpdateUserSexRequest(var user_account: String?, var gender: String?)
