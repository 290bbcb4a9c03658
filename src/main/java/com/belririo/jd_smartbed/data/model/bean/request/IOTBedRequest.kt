/*
 * Holds three integer fields; data class equality compares all three values.
 */
package com.belririo.jd_smartbed.data.model.bean.request

data class IOTBedRequest(var user_id: Int, var command_tag: Int, var app_control: Int)
