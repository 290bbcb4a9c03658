/*
 * Holds a user account and a device id, both non-null and mutable.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class AddBedRequest(var user_account: String, var device_id: String)
