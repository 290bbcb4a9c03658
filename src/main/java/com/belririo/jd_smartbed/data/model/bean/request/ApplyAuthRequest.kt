package com.belririo.jd_smartbed.data.model.bean.request

//申请授权
data class ApplyAuthRequest(var reply_account: String, var number: String, var type: Int)
