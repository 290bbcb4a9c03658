/*
 * Wraps only a nullable integer user id, declared as a var so it can be reassigned later.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class UserAccountCancellationRequest(var user_id: Int?)
