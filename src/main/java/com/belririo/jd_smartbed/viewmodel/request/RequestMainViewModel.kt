/*
 * Sends the app's network calls through the shared apiService and gives each call's outcome its
 * own StateFlow of ApiResult. Each public function wraps one service call in a suspend lambda. It
 * hands that lambda to the BaseViewModel request extension, along with the flow to fill, a boolean
 * flag and a progress message. UI code calls a function, then collects the matching public
 * property to see the outcome.
 */
package com.belririo.jd_smartbed.viewmodel.request

import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.AuthorInfo
import com.belririo.jd_smartbed.data.model.bean.BindBed
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.SelectBedResponse
import com.belririo.jd_smartbed.data.model.bean.SnoreAnti
import com.belririo.jd_smartbed.data.model.bean.UserInfoNew
import com.belririo.jd_smartbed.data.model.bean.VersionResponse
import com.belririo.jd_smartbed.data.model.bean.request.AuthRequest
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.ext.request
import result.ApiResult
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every flow starts as ApiResult.initial(), so collectors always get an initial value before any
 * request is made. Each request function writes to one fixed flow, so a repeated call replaces the
 * earlier result for its observers.
 */
class RequestMainViewModel:BaseViewModel() {
    //1.依次定义请求回调数据的StateFlow（对应的是ViewModel层相关数据请求函数）
    private val _loginState : MutableStateFlow<ApiResult<LoginResponse>> =
        MutableStateFlow(
            ApiResult.initial()
        )

    private val _versionState : MutableStateFlow<ApiResult<VersionResponse>> =
        MutableStateFlow(
            ApiResult.initial()
        )


    private val _userInfoState : MutableStateFlow<ApiResult<UserInfoNew>> =
        MutableStateFlow(
            ApiResult.initial()
        )

    private val _antiSnoreState : MutableStateFlow<ApiResult<SnoreAnti>> =
        MutableStateFlow(
            ApiResult.initial()
        )

    private val _selectBedState : MutableStateFlow<ApiResult<SelectBedResponse>> =
        MutableStateFlow(
            ApiResult.initial()
        )

    private val _authorInfoState : MutableStateFlow<ApiResult<ArrayList<AuthorInfo>>> =
        MutableStateFlow(
            ApiResult.initial()
        )

    private val _bindBedState : MutableStateFlow<ApiResult<ArrayList<BindBed>>> =
        MutableStateFlow(
            ApiResult.initial()
        )

    fun refreshToken(token : String?) {
        // The lambda only captures token, so building it here makes no network call.
        // apiService.refreshToken runs only when the request helper invokes the lambda.
        val listExp = suspend { apiService.refreshToken(token) }
        // The outcome goes into _loginState, the same flow exposed as loginState, so observers see
        // a token refresh as a login result. The flag is false here, as in getNewestVersion and
        // getUserInfo; the other four calls pass true.
        this.request( listExp,_loginState,false,"刷新token...")
    }

    fun getAntiSnoreConfByUserId(userId : Int?) {
        val listExp = suspend { apiService.getAntiSnoreConf(userId) }
        // userId may be null and is passed to the service unchanged.
        this.request( listExp,_antiSnoreState,true,"获取...")
    }

    fun getAuthInfo(deviceId : String) {
        // The device id is wrapped in an AuthRequest object rather than sent as a bare string.
        val listExp = suspend { apiService.getAuthorizationList(AuthRequest(deviceId)) }
        this.request( listExp,_authorInfoState,true,"获取...")
    }

    fun getNewestVersion(platform : String?) {
        val listExp = suspend { apiService.getNewVersion(platform) }
        this.request( listExp,_versionState,false,"获取...")
    }

    fun getSelectBedSideInfo(userAccount : String?) {
        // Appends the suffix _JD to the account, so "abc" becomes "abc_JD". Through the string
        // template, a null account becomes "null_JD".
        val listExp = suspend { apiService.requestSelectBedSideInfo("$userAccount"+ "_JD") }
        this.request( listExp,_selectBedState,true,"获取...")
    }

    fun getUserInfo(phone : String?) {
        // Applies the same _JD suffix rule to the phone number before the user lookup.
        val listExp = suspend { apiService.getUserInfo("$phone"+ "_JD") }
        this.request( listExp,_userInfoState,false,"获取...")
    }
    fun requestBindInfo(userAccount : String?) {
        // The account gets the same _JD suffix before the bind lookup, and the flow receives a
        // list of BindBed entries.
        val listExp = suspend { apiService.requestBindInfo("$userAccount"+ "_JD") }
        this.request( listExp,_bindBedState,true,"获取...")
    }

    //2.定义StateFlow数据（供UI层监听使用）

    val selectBedState: MutableStateFlow<ApiResult<SelectBedResponse>>
        get() = _selectBedState

    /**
     * Each public getter returns the private flow object itself, typed as MutableStateFlow, not a
     * read-only view of it.
     */
    val bindBedState: MutableStateFlow<ApiResult<ArrayList<BindBed>>>
        get() = _bindBedState

    val antiSnoreState: MutableStateFlow<ApiResult<SnoreAnti>>
        get() = _antiSnoreState

    val authorInfoState: MutableStateFlow<ApiResult<ArrayList<AuthorInfo>>>
        get() = _authorInfoState

    val versionState: MutableStateFlow<ApiResult<VersionResponse>>
        get() = _versionState

    val loginState: MutableStateFlow<ApiResult<LoginResponse>>
        get() = _loginState

    val userInfoState: MutableStateFlow<ApiResult<UserInfoNew>>
        get() = _userInfoState
}
