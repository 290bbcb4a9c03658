/*
 * An OkHttp interceptor that copies each outgoing request, adds JSON content headers, the app
 * version name and code, and the stored token as Authorization, then sends the copy on.
 */
package api.network

import app.util.AppInfo
import app.util.AppPrefs
import okhttp3.Interceptor
import okhttp3.Response

/**
 * @description 封装重新组装请求
 *
 */
class AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // common headers put on every request
        builder.addHeader("Content-Type", "application/json; charset=UTF-8").build()
        // addHeader appends, so a header the request already carries is kept alongside the one
        // added here.
        builder.addHeader("Accept", "application/json").build()
        builder.addHeader("version", AppInfo.versionName()).build()
        builder.addHeader("versionCode", AppInfo.versionCode().toString()).build()
        //传递鉴权的token的全局变量
        builder.addHeader("Authorization", AppPrefs.getToken()).build()
        // Only the rebuilt request carries the added headers, so it is the one passed down the
        // chain; the response comes back unchanged.
        return chain.proceed(builder.build())
    }
}
