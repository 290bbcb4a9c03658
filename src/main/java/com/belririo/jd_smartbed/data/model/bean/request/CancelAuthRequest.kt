/*
 * Carries an apply account, a reply account and a device id, all non-null.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class CancelAuthRequest(var apply_account: String, var reply_account: String, var device_id: String)
