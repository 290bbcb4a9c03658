/*
 * Chains server calls for account setup. Each public suspend method sends a first request and
 * checks its isSucces flag. On failure it throws AppException with the response's code and msg;
 * otherwise it issues the follow-up request and returns that ApiResponse without checking it.
 * Every account string is the given user name with "_JD" appended. The class holds no state, so
 * callers must catch AppException for the intermediate steps and read the returned response's
 * result themselves.
 */
package com.belririo.jd_smartbed.data.repository.request

import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.ApiResponse
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.SelectBedResponse
import com.belririo.jd_smartbed.data.model.bean.request.AddBedRequest
import com.belririo.jd_smartbed.data.model.bean.request.ApplyAuthRequest
import com.belririo.jd_smartbed.data.model.bean.request.InitPasswordRequest
import com.belririo.jd_smartbed.data.model.bean.request.LoginRequest
import com.belririo.jd_smartbed.data.model.bean.request.ModifyBedTypeRequest
import com.belririo.jetpackmvvm.network.AppException

class HttpRequestManger {

    /**
     * 注册应用授权
     */
    suspend fun applyAuth(
        userName: String,
        deviceId: String = "",
        authType: Int = 2,
    ): ApiResponse<SelectBedResponse> {
        // The reply account sent is userName plus "_JD"; when omitted, deviceId is an empty string
        // and authType is 2.
        val res = apiService.applyAuthorization(
            ApplyAuthRequest(
                reply_account = userName + "_JD",
                number = deviceId,
                type = authType
            )
        )
        // Throwing here keeps selectBed from running after a rejected apply, so the caller gets
        // AppException instead of a response.
        if (!res.isSucces){
           throw AppException(res.code,res.msg)
        }
        // The account key gets the same "_JD" suffix as in the request above; dropping it would
        // query a different account. No device id: the bed the apply gave this account.
        return apiService.selectBed(AddBedRequest(userName + "_JD", ""))
    }

    /**
     * 绑定床
     */
    suspend fun bindBed(
        userName: String,
        deviceId: String = "",
        bedType:Int
    ): ApiResponse<SelectBedResponse> {
        // Three calls run strictly in order (addBed, bindBed, modifyBedType), and each starts only
        // after the previous one reported success.
        val res = apiService.addBed(
            AddBedRequest(
                user_account = userName + "_JD",
                device_id = deviceId
            )
        )
        if (!res.isSucces){
            throw AppException(res.code,res.msg)
        }
       // This sends the same account and device as addBed; if this step fails, the earlier addBed
       // is not reverted.
       val res1= apiService.bindBed(
            AddBedRequest(
                user_account = userName + "_JD",
                device_id = deviceId
            )
        )
        if (!res1.isSucces){
            throw AppException(res1.code,res1.msg)
        }
        // bedType goes out as bed_type_id for the same deviceId, and this response is returned
        // unchecked.
        return apiService.modifyBedType(ModifyBedTypeRequest(device_id = deviceId, bed_type_id = bedType))
    }

    /**
     * 设置密码并登录
     */
    suspend fun setPwdAndLogin(
        userName: String,
        password: String,
    ): ApiResponse<LoginResponse> {
        // The password is set first, so the login below is sent with this same password.
        val res = apiService.setPassword(
            InitPasswordRequest(
                user_account = userName + "_JD",
                password = password
            )
        )
        if (!res.isSucces){
            throw AppException(res.code,res.msg)
        }
        // The suffixed account goes out as phone here, and platform is always "Android".
        return apiService.login(
            LoginRequest(
                phone = userName + "_JD",
                password = password,
                platform = "Android"
            )
        )
    }

}
