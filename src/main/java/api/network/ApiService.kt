/*
 * Declares the app's HTTP API as a Retrofit interface: Retrofit builds the implementation, and
 * each suspend method sends one request and returns the decoded body wrapped in ApiResponse<T>.
 * Paths have no leading slash, so Retrofit appends them after the app-api/ segment of base URLs
 * like those in the companion. Some methods share one endpoint: modifyUserInformation takes a
 * different request type for name, sign, sex and birth. Six bed and authorization calls reuse
 * AddBedRequest. Nullable @Query arguments are left out of the URL when null, and getVerCode
 * allows caches to reuse its response for up to an hour.
 */
package api.network

import com.belririo.jd_smartbed.data.model.bean.ApiResponse
import com.belririo.jd_smartbed.data.model.bean.AuthNumberResponse
import com.belririo.jd_smartbed.data.model.bean.AuthorInfo
import com.belririo.jd_smartbed.data.model.bean.BindBed
import com.belririo.jd_smartbed.data.model.bean.EmptyObj
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.ModifyBedNickResponse
import com.belririo.jd_smartbed.data.model.bean.SearchBean
import com.belririo.jd_smartbed.data.model.bean.SelectBedResponse
import com.belririo.jd_smartbed.data.model.bean.SnoreAnti
import com.belririo.jd_smartbed.data.model.bean.UserHeadResponse
import com.belririo.jd_smartbed.data.model.bean.UserInfoNew
import com.belririo.jd_smartbed.data.model.bean.VerCode
import com.belririo.jd_smartbed.data.model.bean.VerPassword
import com.belririo.jd_smartbed.data.model.bean.VersionResponse
import com.belririo.jd_smartbed.data.model.bean.request.AddBedRequest
import com.belririo.jd_smartbed.data.model.bean.request.ApplyAuthRequest
import com.belririo.jd_smartbed.data.model.bean.request.AuthRequest
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.data.model.bean.request.FeedBackRequest
import com.belririo.jd_smartbed.data.model.bean.request.IOTBedRequest
import com.belririo.jd_smartbed.data.model.bean.request.InitPasswordRequest
import com.belririo.jd_smartbed.data.model.bean.request.LoginRequest
import com.belririo.jd_smartbed.data.model.bean.request.ModifyBedCustomNameRequest
import com.belririo.jd_smartbed.data.model.bean.request.ModifyBedTypeRequest
import com.belririo.jd_smartbed.data.model.bean.request.SnoreLevelRequest
import com.belririo.jd_smartbed.data.model.bean.request.UpdateUserBirthRequest
import com.belririo.jd_smartbed.data.model.bean.request.UpdateUserNameRequest
import com.belririo.jd_smartbed.data.model.bean.request.UpdateUserSexRequest
import com.belririo.jd_smartbed.data.model.bean.request.UpdateUserSignRequest
import com.belririo.jd_smartbed.data.model.bean.request.UserAccountCancellationRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 主要的API接口
 */
interface ApiService {
    /************************* 用户相关  Start *************************/
    /**
     * 初次设置密码
     */
    @POST("api/v1/user/setPassword")
    suspend fun setPassword(@Body setupRequest: InitPasswordRequest): ApiResponse<EmptyObj>
    /**
     * 验证密码设置
     */
    @GET("api/v1/user/verifyPasswordSetting")
    suspend  fun verifyPasswordSetting(@Query("phone") phone: String): ApiResponse<VerPassword>
    /**
     * 修改用户名字
     */
    @POST("api/v1/user/modifyUserInformation")
    suspend fun modifyUserName(@Body nikeNameRequest: UpdateUserNameRequest): ApiResponse<UserInfoNew>

    /**
     * 修改用户签名
     */
    @POST("api/v1/user/modifyUserInformation")
    suspend fun modifyUserSign(@Body nikeNameRequest: UpdateUserSignRequest): ApiResponse<UserInfoNew>

    /**
     * 修改用户性别
     */
    @POST("api/v1/user/modifyUserInformation")
    suspend fun modifyUserSex(@Body nikeNameRequest: UpdateUserSexRequest): ApiResponse<UserInfoNew>

    /**
     * 修改用户生日
     */
    @POST("api/v1/user/modifyUserInformation")
    suspend fun modifyUserBirth(@Body nikeNameRequest: UpdateUserBirthRequest): ApiResponse<UserInfoNew>

    /**
     * 上传用户头像
     */
    @Multipart
    @POST("api/v1/user/uploadHeadPortrait")
    suspend fun uploadHeadPortrait(
        @Part("user_account") userAccount: RequestBody,
        @Part image: MultipartBody.Part
    ): ApiResponse<UserHeadResponse>
    /**
     * 获取验证码
     */
    @Headers("Cache-Control:max-age=3600")
    @GET("api/v1/user/getVerCode")
    suspend fun getVerificationCode(@Query("phone") phone: String): ApiResponse<EmptyObj>

    /**
     * 检查验证码
     */
    @POST("api/v1/user/checkVerCode")
    suspend fun checkVerCode(@Body requestCodeRequest: CheckVercodeRequest): ApiResponse<VerCode>

    /**
     * 刷新token
     */
    @GET("api/v1/user/refreshToken")
    suspend fun refreshToken(@Query("token") token: String?): ApiResponse<LoginResponse>

    /**
     * 登陆接口
     */
    @POST("api/v1/user/login")
    suspend fun login(@Body loginRequest: LoginRequest): ApiResponse<LoginResponse>

    /**
     * 获取用户信息
     */
    @Headers("url_name:baseUrl")
    @GET("api/v1/user/getUserInfo")
    suspend fun getUserInfo(@Query("user_account") userAccount: String): ApiResponse<UserInfoNew>

    /**
     * 注销账号
     */
    @POST("api/v1/user/userAccountCancellation")
    suspend fun cancelUserAccount(@Body userAccountRequest: UserAccountCancellationRequest): ApiResponse<EmptyObj>
    /**
     * 查询授权用户
     */
    @POST("api/v1/user/authorizationList/info")
    suspend fun getAuthorizationList(@Body authRequest: AuthRequest): ApiResponse<ArrayList<AuthorInfo>>
    /************************* 用户相关 End *************************/

    /************************* 床相关  Start *************************/
    /**
     * 搜索床
     */
    @GET("api/v1/bed/requestBedBind")
    suspend fun requestBedBind(@Query("device_ids") deviceIds: String?): ApiResponse<ArrayList<SearchBean>>

    /**
     * 修改床昵称
     */
    @POST("api/v1/bed/modifyBedCustomName")
    suspend fun modifyBedCustomName(@Body bedNickRequest: ModifyBedCustomNameRequest): ApiResponse<ModifyBedNickResponse>

    /**
     * 修改床类型
     */
    @POST("api/v1/bed/modifyBedType")
    suspend fun modifyBedType(@Body bedTypeRequest: ModifyBedTypeRequest): ApiResponse<SelectBedResponse>

    /**
     * IOT床接口
     */
    @POST("api/v1/bed/IOTBedControl")
    suspend fun controlIotBed(@Body iotRequest: IOTBedRequest): ApiResponse<EmptyObj>
    /**
     * 根据用户ID获取防打鼾配置
     */
    @GET("api/v1/user/getAntiSnoreConfByUserId")
    suspend fun getAntiSnoreConf(@Query("user_id") userId: Int?): ApiResponse<SnoreAnti>

    /**
     * 修改防打鼾等级
     */
    @POST("api/v1/user/modifyAntiSnoreConf")
    suspend fun modifySnoreLevel(@Body snoreLevelRequest: SnoreLevelRequest): ApiResponse<EmptyObj>

    /**
     * 添加床
     */
    @POST("api/v1/user/bed/addBed")
    suspend fun addBed(@Body addBedRequest: AddBedRequest): ApiResponse<EmptyObj>

    /**
     * 绑定床
     */
    @POST("api/v1/user/bed/bindBed")
    suspend fun bindBed(@Body addBedRequest: AddBedRequest): ApiResponse<EmptyObj>

    /**
     * 解绑床
     */
    @POST("api/v1/user/bed/unbindBed")
    suspend fun unbindBed(@Body addBedRequest: AddBedRequest): ApiResponse<EmptyObj>

    /**
     * 查询绑定床
     */
    @GET("api/v1/user/bed/requestBindInfo")
    suspend fun requestBindInfo(@Query("user_account") userAccount: String): ApiResponse<ArrayList<BindBed>>

    /**
     * 查看床的选中情况
     */
    @GET("api/v1/user/bed/requestSelectBedSideInfo")
    suspend fun requestSelectBedSideInfo(@Query("user_account") userAccount: String): ApiResponse<SelectBedResponse>

    /**
     * 选择床
     */
    @POST("api/v1/user/bed/selectBed")
    suspend fun selectBed(@Body addBedRequest: AddBedRequest): ApiResponse<SelectBedResponse>
    /**
     * 取消选中
     */
    @POST("api/v1/user/bed/unSelectBed")
    suspend fun unselectBed(@Body addBedRequest: AddBedRequest): ApiResponse<ArrayList<EmptyObj>>
    /************************* 床相关  End *************************/


    /************************* 授权操作  Start *************************/
    /**
     * 申请授权
     */
    @POST("api/v1/user/authorization/apply")
    suspend fun applyAuthorization(@Body applyAuthRequest: ApplyAuthRequest): ApiResponse<EmptyObj>
    /**
     * 获取授权码
     */
    @POST("api/v1/user/authorization/getNumber")
    suspend fun getAuthNumber(@Body addBedRequest: AddBedRequest): ApiResponse<AuthNumberResponse>

    /************************* 授权操作  End *************************/


    /************************* 意见反馈  Start *************************/
    /**
     * 意见反馈
     */
    @POST("api/v1/user/feedback")
    suspend fun submitFeedback(@Body feedbackRequest: FeedBackRequest): ApiResponse<EmptyObj>
    /************************* 意见反馈  End *************************/

    /**
     * 获取新版本信息
     */
    @GET("api/v1/about/getNewVersion")
    suspend fun getNewVersion(@Query("platform")platform:String?): ApiResponse<VersionResponse>

    /**
     * 伴生对象可以用于声明只属于接口而不是其实现类的常量
     */
    companion object {
        // Release地址
        private var primaryUrl = "https://www.primary-server.example/app-api/"
        // 备用地址
        private var secondaryUrl = "https://www.backup-server.example/app-api/"
        //dev
        private var devUrl = "https://dev-server.example/app-api/"

        // Returns the development base URL. devUrl is private and no member here assigns it after
        // initialisation, so every call returns the same string, which ends in app-api/ as the
        // relative endpoint paths expect.
        fun getDevUrl(): String {
            return devUrl
        }

        // Returns the base URL labelled for release builds. Like the other two getters, it reads a
        // private field that nothing here reassigns.
        fun getPrimaryUrl(): String {
            return primaryUrl
        }

        // Returns the backup base URL. It has the same app-api/ suffix as the other two, so any of
        // the three can serve as the Retrofit base without changing the endpoint paths.
        fun getSecondaryUrl(): String {
            return secondaryUrl
        }
    }

}
