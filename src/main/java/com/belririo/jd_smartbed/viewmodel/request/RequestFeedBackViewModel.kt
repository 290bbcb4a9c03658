/*
 * Sends the user's feedback text to the server and exposes the outcome as a state flow that a
 * screen collects, while the shared request helper shows a loading text during the call.
 */
package com.belririo.jd_smartbed.viewmodel.request

import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.EmptyObj
import com.belririo.jd_smartbed.data.model.bean.request.FeedBackRequest
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.request
import kotlinx.coroutines.flow.MutableStateFlow
import result.ApiResult

class RequestFeedBackViewModel : BaseViewModel() {

    /**
     * Starts as Initial; each call replaces it with a new Success or Error.
     */
    val feedState = MutableStateFlow<ApiResult<EmptyObj>>(ApiResult.initial())

    /**
     * 意见反馈: the account is the phone with "_JD", as in every account call.
     */
    fun requestFeedback(phone: String?, content: String) {
        request({
            // A null phone becomes the text "null" in the template, giving "null_JD".
            apiService.submitFeedback(FeedBackRequest("${phone}_JD", content))
        }, feedState, true, "提交中...")
    }
}
