/*
 * Bundles a device id, a custom name and an account as three required non-null strings.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class ModifyBedCustomNameRequest(var device_id: String, var custom_name: String, var user_account: String)
