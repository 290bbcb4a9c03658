package com.belririo.jd_smartbed.data.model.bean

/**
 * Same fields as FindBedInfoResponse without ip_address; the two are not interchangeable when
 * parceling.
 */
data class ModifyBedNickResponse(
    var device_id: String="",//设备id
    var custom_name: String="",//自定义名称
    var bed_type_id: Int=0,//床型号id
    var bind_flag: Int=0,// 绑定标志
    var bed_type: String="",//床型号类型
    var real_bed_type_id: Int=0,//实际型号id
    var real_bed_type: String="",// 实际型号名称
    var hardware_version: String="",//硬件版本
    var software_version: String="",//软件版本
)
