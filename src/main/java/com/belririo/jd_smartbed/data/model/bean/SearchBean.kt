/*
 * Holds one found device's identifiers, names, bed types, bind state, versions, IP address and
 * position.
 */
package com.belririo.jd_smartbed.data.model.bean

/**
 * All eleven properties have defaults, so a no-argument constructor exists.
 */
data class SearchBean(
    var device_id: String = "",
    var custom_name: String = "",
    var bed_type_id: Int = 0,
    var bind_flag: Int = 0,
    var bed_type: String = "",
    var real_bed_type_id: Int = 0,
    var real_bed_type: String = "",
    var hardware_version: String = "",
    var software_version: String = "",
    var ip_address: String = "",
    var position: String = ""
)
