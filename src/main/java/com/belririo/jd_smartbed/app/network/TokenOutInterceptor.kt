package com.belririo.jd_smartbed.app.network

import com.google.gson.Gson
import com.belririo.jd_smartbed.data.model.bean.ApiResponse
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

class TokenOutInterceptor : Interceptor {

    val gson: Gson by lazy {
        Gson()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val response = chain.proceed(oldRequest)

        // Responses without a body or content type are passed on unread.
        if(response.body() != null&& response.body()!!.contentType() != null) {
            val content = response.body()!!.contentType()
            // string() consumes the body, which can be read only once, so it is rebuilt from the
            // same text and content type.
            val stringBody = response.body()!!.string()
            val responseWrap = ResponseBody.create(content, stringBody)
            val result = gson.fromJson(stringBody, ApiResponse::class.java)
            // 只读取响应码，未做处理
            result.code
            return response.newBuilder().body(responseWrap).build()
        }else {
            return response
        }
    }

}
