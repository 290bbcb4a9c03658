package com.belririo.jd_smartbed.data.model.bean.request

// 验证验证码是否正确
data class CheckVercodeRequest constructor(
    var phone: String = "",
    var verification_code: String = "",
    var platform: String = "",
    var target: String = ""
)
