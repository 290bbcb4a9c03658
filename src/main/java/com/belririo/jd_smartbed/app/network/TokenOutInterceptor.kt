/*
 * Checks each response body for the server's expired-token code and clears the logged-in flag when
 * it finds it. Reading the body consumes it, so the interceptor returns a copy of the response
 * with a new body built from the same text, and the layers above still read the full content.
 */
package com.belririo.jd_smartbed.app.network

import app.util.AppPrefs
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.belririo.jd_smartbed.data.model.bean.ApiResponse
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

class TokenOutInterceptor : Interceptor {

    companion object {
        /**
         * The server's code for a token that has expired.
         */
        const val TOKEN_EXPIRED = 40001
    }

    val gson: Gson by lazy {
        Gson()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        val response = chain.proceed(oldRequest)

        // A missing body or content type is passed through untouched and never parsed.
        if(response.body() != null&& response.body()!!.contentType() != null) {
            val content = response.body()!!.contentType()
            // string() drains the one-shot body stream. responseWrap, built from the same text, is
            // what later readers get.
            val stringBody = response.body()!!.string()
            val responseWrap = ResponseBody.create(content, stringBody)
            val result = try {
                gson.fromJson(stringBody, ApiResponse::class.java)
            } catch (e: JsonParseException) {
                null
            }
            // An expired token ends the session: from here on the app is logged out.
            if (result?.code == TOKEN_EXPIRED) {
                AppPrefs.setLoggedIn(false)
            }
            return response.newBuilder().body(responseWrap).build()
        }else {
            return response
        }
    }

}
