/*
 * Sends login, password-setting and verification-code requests through the shared request helper,
 * and each helper call writes its outcome into one of four private state flows that start at
 * ApiResult.initial(). Both login methods write into the same login flow, so an observer sees
 * whichever result arrived last. Callers trigger a method, then collect the matching public
 * property.
 */
package com.belririo.jd_smartbed.viewmodel.request

import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.EmptyObj
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.VerCode
import com.belririo.jd_smartbed.data.model.bean.VerPassword
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.data.model.bean.request.LoginRequest
import com.belririo.jd_smartbed.data.repository.request.HttpRequestCoroutine
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.request
import result.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow

class RequestLoginRegisterViewModel : BaseViewModel() {

    /**
     * Shared by loginByPwd and setPwdAndLogin, so a screen collecting loginResult cannot tell
     * which method produced a value.
     */
    private val _loginResult = MutableStateFlow<ApiResult<LoginResponse>>(ApiResult.initial())
    private val _codeResult = MutableStateFlow<ApiResult<EmptyObj>>(ApiResult.initial())
    private val _verCodeResult = MutableStateFlow<ApiResult<VerCode>>(ApiResult.initial())
    private val _passwordResult = MutableStateFlow<ApiResult<VerPassword>>(ApiResult.initial())

    // 账号统一加上 _JD 后缀
    fun loginByPwd(username:String?, password:String) {
        request<LoginResponse>({
            apiService.login(LoginRequest("${username}_JD",password,"Android"))
        },_loginResult,true,"正在登录中...")
    }

    // 设置密码并登录
    fun setPwdAndLogin(username: String, password: String) {
        request<LoginResponse>({
            // The username goes to HttpRequestCoroutine as given, because this method adds no _JD
            // suffix itself.
            HttpRequestCoroutine.setPwdAndLogin(username, password)
        }, _loginResult, true, "加载中...")
    }

    // 获取验证码
    fun userGetCode(phone:String?) {
        request<EmptyObj>({
            apiService.getVerificationCode("${phone}_JD")
        },_codeResult,true,"获取...")
    }

    // 用户验证
    fun userVerCode(phone:String,verification_code:String,platform:String,target:String) {
        request<VerCode>({
            // Only the phone gets the suffix; the code, platform and target are passed to
            // CheckVercodeRequest unchanged.
            apiService.checkVerCode(CheckVercodeRequest("${phone}_JD",verification_code,platform,target))
        },_verCodeResult,true,"验证中...")
    }

    fun verifyPasswordSetting(phone: String) {
        // Only this call passes false for the flag that comes before the loading message.
        request<VerPassword>( {
            apiService.verifyPasswordSetting("${phone}_JD")
        },_passwordResult,false,"验证中...")
    }

    /**
     * Each property returns the backing MutableStateFlow itself, so collectors can also assign its
     * value.
     */
    val codeResult: MutableStateFlow<ApiResult<EmptyObj>> get() = _codeResult

    val loginResult: MutableStateFlow<ApiResult<LoginResponse>> get() = _loginResult

    val verCodeResult: MutableStateFlow<ApiResult<VerCode>> get() = _verCodeResult

    val passwordResult: MutableStateFlow<ApiResult<VerPassword>> get() = _passwordResult

}
