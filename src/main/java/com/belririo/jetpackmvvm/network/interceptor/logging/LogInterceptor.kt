/*
 * Times each request and writes its line, headers, body and the response's first megabyte to the
 * debug log.
 */
package com.belririo.jetpackmvvm.network.interceptor.logging

import com.belririo.jetpackmvvm.ext.util.LogUtils
import com.belririo.jetpackmvvm.ext.util.logd
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request and its response, bodies included, when debug logging is on.
 */
class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With logging off, the request goes on untouched and its body is not copied.
        if (!LogUtils.enabled) return chain.proceed(request)
        // A request without a body logs as an empty string.
        val body = request.body()?.let { Buffer().apply { it.writeTo(this) }.readUtf8() } ?: ""
        logd("--> ${request.method()} ${request.url()}\n${request.headers()}$body")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Nanoseconds to milliseconds: 250,000,000 ns gives 250 ms.
        val ms = (System.nanoTime() - start) / 1_000_000
        // peekBody reads a copy of at most 1 MiB, so the caller still gets the whole body.
        logd("<-- ${response.code()} ${request.url()} (${ms}ms)\n${response.peekBody(1024L * 1024).string()}")
        return response
    }
}
