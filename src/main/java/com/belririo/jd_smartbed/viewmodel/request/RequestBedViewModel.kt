/*
 * Turns bed actions into network calls and publishes each outcome on a per-operation state flow
 * for the screen to collect. Every public method hands the shared request helper a suspending
 * call, its target flow, a boolean and a progress message. All flows start at ApiResult.initial().
 * Most methods append "_JD" to the account before building the request, while the bind and
 * apply-auth calls pass it unchanged to HttpRequestCoroutine.
 */
package com.belririo.jd_smartbed.viewmodel.request

import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.AuthNumberResponse
import com.belririo.jd_smartbed.data.model.bean.BedType
import com.belririo.jd_smartbed.data.model.bean.BindBed
import com.belririo.jd_smartbed.data.model.bean.EmptyObj
import com.belririo.jd_smartbed.data.model.bean.FindBedInfoResponse
import com.belririo.jd_smartbed.data.model.bean.ModifyBedNickResponse
import com.belririo.jd_smartbed.data.model.bean.SearchBean
import com.belririo.jd_smartbed.data.model.bean.SelectBedResponse
import com.belririo.jd_smartbed.data.model.bean.request.AddBedRequest
import com.belririo.jd_smartbed.data.model.bean.request.ModifyBedCustomNameRequest
import com.belririo.jd_smartbed.data.repository.request.HttpRequestCoroutine
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.request
import result.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow

class RequestBedViewModel : BaseViewModel() {


    /**
     * Each backing flow holds the latest result of one kind of call, and only some of them can be
     * reached through the getters below.
     */
    private val emptyState: MutableStateFlow<ApiResult<EmptyObj>> = MutableStateFlow(
        ApiResult.initial())
    private val selectState: MutableStateFlow<ApiResult<SelectBedResponse>> = MutableStateFlow(
        ApiResult.initial())
    private val selectAltState: MutableStateFlow<ApiResult<SelectBedResponse>> = MutableStateFlow(
        ApiResult.initial())
    private val modifyNickState: MutableStateFlow<ApiResult<ModifyBedNickResponse>> =
        MutableStateFlow(ApiResult.initial())
    private val searchState: MutableStateFlow<ApiResult<ArrayList<SearchBean>>> = MutableStateFlow(
        ApiResult.initial())
    private val unSelectState: MutableStateFlow<ApiResult<ArrayList<EmptyObj>>> = MutableStateFlow(
        ApiResult.initial())
    private val bedTypeState: MutableStateFlow<ApiResult<ArrayList<BedType>>> = MutableStateFlow(
        ApiResult.initial())
    private val emptyAltState: MutableStateFlow<ApiResult<EmptyObj>> = MutableStateFlow(
        ApiResult.initial())
    private val findBedInfoState: MutableStateFlow<ApiResult<FindBedInfoResponse>> =
        MutableStateFlow(ApiResult.initial())
    private val authNumberState: MutableStateFlow<ApiResult<AuthNumberResponse>> =
        MutableStateFlow<ApiResult<AuthNumberResponse>>(ApiResult.initial())
    private val applyAuthState: MutableStateFlow<ApiResult<SelectBedResponse>> = MutableStateFlow(
        ApiResult.initial())
    private val unBindState: MutableStateFlow<ApiResult<EmptyObj>> = MutableStateFlow(ApiResult.initial())
    private val bindInfoState: MutableStateFlow<ApiResult<ArrayList<BindBed>>> = MutableStateFlow(
        ApiResult.initial())


    /**
     * The getters return the backing MutableStateFlow instances themselves rather than read-only
     * views, so collectors see every update that request makes.
     */
    val bindInfoFlow: MutableStateFlow<ApiResult<ArrayList<BindBed>>>
        get() = bindInfoState
    val unBindFlow: MutableStateFlow<ApiResult<EmptyObj>>
        get() = unBindState
    val applyAuthFlow: MutableStateFlow<ApiResult<SelectBedResponse>>
        get() = applyAuthState
    val authNumberFlow: MutableStateFlow<ApiResult<AuthNumberResponse>>
        get() = authNumberState
    val modifyNickFlow: MutableStateFlow<ApiResult<ModifyBedNickResponse>>
        get() = modifyNickState
    val searchFlow: MutableStateFlow<ApiResult<ArrayList<SearchBean>>>
        get() = searchState
    val selectFlow: MutableStateFlow<ApiResult<SelectBedResponse>>
        get() = selectState
    val unSelectFlow: MutableStateFlow<ApiResult<ArrayList<EmptyObj>>>
        get() = unSelectState

    /**
     *绑定并选择床
     */
    fun addBindAndSelect(username: String, deviceId: String, typeId: Int) {
        // The result lands in selectState, the same flow selectBed writes, so selectFlow observers
        // get the outcome of both binding and plain selection on one stream. The username goes to
        // HttpRequestCoroutine without the "_JD" suffix that the direct apiService calls add.
        request(
            { HttpRequestCoroutine.bindBed(username, deviceId, typeId) },
            selectState, true, "正在连接中...")
    }

    /**
     *申请授权床
     */
    fun applyAuthAndSelect(phone: String, number: String) {
        // The phone is passed without a suffix, and the result goes to applyAuthState rather than
        // selectState, even though both use SelectBedResponse.
        request(
            { HttpRequestCoroutine.applyAuth(phone, number) },
            applyAuthState, true, "获取...")
    }

    /**
     * 请求授权码
     */
    fun getAuthNumber(phone: String, deviceId: String) {
        // For example, phone "123" with device "A1" sends AddBedRequest("123_JD", "A1").
        request(
            { apiService.getAuthNumber(AddBedRequest(phone + "_JD", deviceId)) },
            authNumberState, true, "获取...")
    }

    /**
     * 修改昵称
     */
    fun modifyBedCustomName(device_id: String, custom_name: String, user_account: String) {
        request(
            {
                // Only the account gets the "_JD" suffix, and the device id and new name are sent
                // as given.
                apiService.modifyBedCustomName(ModifyBedCustomNameRequest(device_id,
                    custom_name,
                    user_account + "_JD"))
            },
            modifyNickState, true, "获取...")
    }

    /**
     * 请求床
     */
    fun requestBeds(device_ids: String?) {
        // This is the only call here that passes false as the third argument, and a null
        // device_ids is forwarded as is.
        request(
            { apiService.requestBedBind(device_ids) },
            searchState, false, "获取...")
    }

    /**
     * 请求所有绑定智能床
     */
    fun requestBindInfo(user_account: String?) {
        // Kotlin string concatenation turns a null account into "null_JD", so the call is still
        // made.
        request(
            { apiService.requestBindInfo(user_account + "_JD") },
            bindInfoState, true, "获取...")
    }

    /**
     * 选择绑定床
     */
    fun selectBed(phone: String, deviceId: String) {
        // Writes into the same selectState as addBindAndSelect.
        request(
            { apiService.selectBed(AddBedRequest(phone + "_JD", deviceId)) },
            selectState, true, "获取...")
    }


    /**
     * 解绑
     */
    fun unBind(phone: String, deviceId: String) {
        // Uses its own unBindState, so an unbind result does not change selectFlow.
        request(
            { apiService.unbindBed(AddBedRequest(phone + "_JD", deviceId)) },
            unBindState, true, "解绑中...")
    }

    /**
     * 取消选择绑定床
     */
    fun unSelectBed(phone: String, deviceId: String) {
        // The reply type is a list of EmptyObj, unlike the single EmptyObj that unBind gets.
        request(
            { apiService.unselectBed(AddBedRequest(phone + "_JD", deviceId)) },
            unSelectState, true, "获取...")
    }
}
