package com.belririo.jd_smartbed.data.model.bean.request

//意见反馈
data class FeedBackRequest(var user_account: String, var feedback_content: String)
