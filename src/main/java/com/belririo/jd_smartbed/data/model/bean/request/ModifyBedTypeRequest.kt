/*
 * Pairs a required device id string with an integer bed type id.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class ModifyBedTypeRequest(var device_id: String, var bed_type_id: Int)
