package com.belririo.jd_smartbed.data.model.bean.request

// 登录
data class LoginRequest constructor(
    var phone: String?,
    var password: String?,
    var platform: String?
)
