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
        val res = apiService().applyAuth(
            ApplyAuthRequest(
                userAccount = userName + "_JD",
                deviceId = deviceId,
                authType = authType
            )
        )
        // A failed authorization stops here with the server's code and message, so selectBed never
        // runs for an unauthorized account.
        if (!res.isSucces){
           throw AppException(res.code,res.msg)
        }
        // The account key gets the same "_JD" suffix as in the request above; dropping it would
        // query a different account.
        return apiService().selectBed(userName + "_JD")
    }

    /**
     * 绑定床
     */
    suspend fun bindBed(
        userName: String,
        deviceId: String = "",
        bedType:Int
    ): ApiResponse<SelectBedResponse> {
        val res = apiService().addBed(
            AddBedRequest(
                userAccount = userName + "_JD",
                deviceId = deviceId
            )
        )
        // Each step runs only after the previous one succeeded: add, then bind, then set type; a
        // failure throws and later calls are skipped.
        if (!res.isSucces){
            throw AppException(res.code,res.msg)
        }
       val res1= apiService().bindBed(
            AddBedRequest(
                userAccount = userName + "_JD",
                deviceId = deviceId
            )
        )
        if (!res1.isSucces){
            throw AppException(res1.code,res1.msg)
        }
        // This result is returned without an isSucces check, so callers must inspect it
        // themselves.
        return apiService().modifyBedType(ModifyBedTypeRequest(deviceId = deviceId,type = bedType))
    }

    /**
     * 设置密码并登录
     */
    suspend fun setPwdAndLogin(
        userName: String,
        password: String,
    ): ApiResponse<LoginResponse> {
        val res = apiService().initPassword(
            InitPasswordRequest(
                userAccount = userName + "_JD",
                password = password
            )
        )
        // Login is attempted only once the password was set; otherwise the server error is thrown
        // as AppException.
        if (!res.isSucces){
            throw AppException(res.code,res.msg)
        }
        return apiService().login(
            LoginRequest(
                userAccount = userName + "_JD",
                password = password,
                clientType = "Android"
            )
        )
    }

}
