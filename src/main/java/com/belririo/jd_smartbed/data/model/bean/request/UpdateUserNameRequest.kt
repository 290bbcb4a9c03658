/*
 * Pairs a nullable account with a nullable new user name string.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class UpdateUserNameRequest(var user_account: String?, var user_name: String?)
