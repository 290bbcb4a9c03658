package com.belririo.jd_smartbed.data.model.bean

/**
 * One bed bound to the account (requestBindInfo); select_status marks the bed now selected.
 */
data class BindBed(
    var device_id: String = "",//设备id
    var custom_name: String = "",//自定义名称
    var bed_type_id: Int = 0,//床型号id
    var bed_type: String = "",//床型号类型
    var bind_flag: Int = 0,// 绑定标志
    var select_status: Boolean = false,
)
