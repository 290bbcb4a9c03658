/*
 * Wraps the user-account calls of apiService for the screens. Each public method builds a request
 * body and passes the suspending call to the request extension, along with its own
 * MutableStateFlow, a true flag and a loading text. That flow holds ApiResult.initial() until a
 * call's outcome is written to it. Most methods make the account id by adding "_JD" to the phone
 * number, but the avatar upload and account cancellation do not. Nothing forces an order of calls,
 * and a StateFlow keeps only its latest value, so calling the same method again reuses and
 * overwrites its flow.
 */
package com.belririo.jd_smartbed.viewmodel.request

import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.EmptyObj
import com.belririo.jd_smartbed.data.model.bean.UserHeadResponse
import com.belririo.jd_smartbed.data.model.bean.UserInfoNew
import com.belririo.jd_smartbed.data.model.bean.request.InitPasswordRequest
import com.belririo.jd_smartbed.data.model.bean.request.UpdateUserBirthRequest
import com.belririo.jd_smartbed.data.model.bean.request.UpdateUserNameRequest
import com.belririo.jd_smartbed.data.model.bean.request.UpdateUserSexRequest
import com.belririo.jd_smartbed.data.model.bean.request.UpdateUserSignRequest
import com.belririo.jd_smartbed.data.model.bean.request.UserAccountCancellationRequest
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.request
import result.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Each request kind has its own MutableStateFlow, starting at ApiResult.initial(), so observers of
 * one call never see another call's result.
 */
class RequestUserViewModel : BaseViewModel() {
    val userInfo = MutableStateFlow<ApiResult<UserInfoNew>>(ApiResult.initial())
    /**
     * The account id is the phone number with "_JD" appended, so tel "123" is sent as "123_JD",
     * and the outcome goes to userInfo.
     */
    fun fetchUserInfo(tel: String) {
        request({
            apiService.getUserInfo("${tel}_JD")
        }, userInfo, true, "获取...")

    }


    /**修改名字请求*/
    val nick = MutableStateFlow<ApiResult<UserInfoNew>>(ApiResult.initial())
    /**
     * tel may be null, and a Kotlin string template then produces "null_JD", which is sent as it
     * is.
     */
    fun updateNick(tel: String?, nickName: String) {
        request({
            apiService.modifyUserName(
                UpdateUserNameRequest(
                    "${tel}_JD",
                    nickName
                )
            )
        }, nick, true, "获取...")

    }

    /**更新修改性别请求*/
    val sex = MutableStateFlow<ApiResult<UserInfoNew>>(ApiResult.initial())
    fun updateSex(tel: String, sex: String) {
        // The parameter sex hides the flow property of the same name, so the flow must be written
        // as this.sex below; updateSign and updateBirth use this for the same reason.
        request({
            apiService.modifyUserSex(
                UpdateUserSexRequest(
                    "${tel}_JD",
                    sex
                )
            )
        }, this.sex, true, "获取...")
    }

    /**更新修改签名请求*/
    val sign = MutableStateFlow<ApiResult<UserInfoNew>>(ApiResult.initial())
    fun updateSign(tel: String?, sign: String) {
        request({
            apiService.modifyUserSign(
                UpdateUserSignRequest(
                    "${tel}_JD",
                    sign
                )
            )
        }, this.sign, true, "获取...")
    }

    /**更新修改生日请求*/
    val birth = MutableStateFlow<ApiResult<UserInfoNew>>(ApiResult.initial())
    fun updateBirth(tel: String, birth: String) {
        request({
            apiService.modifyUserBirth(
                UpdateUserBirthRequest(
                    "${tel}_JD",
                    birth
                )
            )
        }, this.birth, true, "获取...")
    }

    /**更新头像请求*/
    val imageHeader = MutableStateFlow<ApiResult<UserHeadResponse>>(ApiResult.initial())
    /**
     * Sends the caller's multipart parts unchanged, with no phone-based id.
     */
    fun updateImageHeader(description: RequestBody,file:MultipartBody.Part) {
        request({
            apiService.uploadHeadPortrait(description,file)
        }, imageHeader, true, "获取...")

    }

    /**初始化密码请求*/
    val password = MutableStateFlow<ApiResult<EmptyObj>>(ApiResult.initial())
    /**
     * tel is handled as in updateNick, pwd is passed on even when null, and the loading text
     * differs from the other calls.
     */
    fun initPassword(tel: String?, pwd: String?) {
        request({
            apiService.setPassword(
                InitPasswordRequest(
                    "${tel}_JD",
                    pwd
                )
            )
        }, password, true, "验证中...")
    }

    /**取消账号*/
    val cancellation = MutableStateFlow<ApiResult<EmptyObj>>(ApiResult.initial())
    /**
     * userId goes into the request unchanged, with no "_JD" suffix.
     */
    fun cancelAccount(userId: Int?) {
        request({ apiService.cancelUserAccount(UserAccountCancellationRequest(userId)) }, cancellation, true, "修改中...")
    }

}
