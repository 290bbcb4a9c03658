/*
 * Pairs a nullable account with a birthday kept as plain, unchecked text.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class UpdateUserBirthRequest(var user_account: String?, var birthday: String?)
