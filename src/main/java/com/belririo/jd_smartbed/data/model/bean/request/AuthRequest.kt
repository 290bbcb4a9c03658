package com.belririo.jd_smartbed.data.model.bean.request

//查看当前授权
data class AuthRequest(var device_id: String)
