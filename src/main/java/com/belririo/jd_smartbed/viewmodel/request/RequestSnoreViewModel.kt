/*
 * Sends two anti-snore API calls through the shared request helper, and each call writes its
 * result into its own StateFlow, which starts from an initial ApiResult.
 */
package com.belririo.jd_smartbed.viewmodel.request

import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.EmptyObj
import com.belririo.jd_smartbed.data.model.bean.SnoreAnti
import com.belririo.jd_smartbed.data.model.bean.request.SnoreLevelRequest
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.request
import result.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow

class RequestSnoreViewModel : BaseViewModel() {

    val modifyResult = MutableStateFlow(ApiResult.initial<EmptyObj>())
    /**
     * Holds the latest state of the configuration fetch for observers to collect.
     */
    val antiSnoreConfResult = MutableStateFlow(ApiResult.initial<SnoreAnti>())

    fun getAntiSnoreConfByUserId(userId: Int?, snoreLevel: Int?){
        // Runs with a loading indicator shown.
        request({
            apiService.getAntiSnoreConf(userId)
        }, antiSnoreConfResult, showLoading = true, text = "获取...")
    }

    fun modifyAntiLevel(userId: Int?, snoreLevel: Int?){
        // Sends both values together in one SnoreLevelRequest, with no loading indicator shown.
        request({
            apiService.modifySnoreLevel(SnoreLevelRequest(userId, snoreLevel))
        }, modifyResult, showLoading = false, text = "修改中...")
    }

}
