/*
 * Sets up the OkHttp client and Retrofit builder for the app's API services, held in one lazily
 * built NetworkApi. customizeClient adds a 10 MiB disk cache, cookies that persist across
 * restarts, four interceptors and timeouts. customizeRetrofit adds a plain Gson converter. Both
 * override ServiceCreator hooks and return the builder they receive once it has been changed.
 */
package com.belririo.jd_smartbed.app.network

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import api.network.AuthHeaderInterceptor
import com.belririo.jetpackmvvm.base.appContext
import network.ServiceCreator
import interceptor.CacheInterceptor
import com.belririo.jetpackmvvm.network.interceptor.logging.LogInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class NetworkApi:ServiceCreator() {

    companion object {  //单例模式
        /**
         * SYNCHRONIZED lazy builds the instance on the first getInstance call, and concurrent
         * first calls share that one instance.
         */
        private val instance: Lazy<NetworkApi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkApi() }
        fun getInstance() = instance.value
    }


    /**
     * Cookies are kept in SharedPreferences and survive restarts. Lazy, so appContext is first
     * used when the client is built.
     */
    val cookieJar: PersistentCookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(appContext))
    }


    override fun customizeClient(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder.apply {
            // 10240 * 1024 = 10,485,760 bytes (10 MiB), stored in a directory under the app's
            // cache dir.
            cache(Cache(File(appContext.cacheDir, "cxk_cache"), 10240 * 1024))
            cookieJar(cookieJar)
            // Application interceptors run in the order they are added. A request passes Auth,
            // then Cache, TokenOut and Log before reaching the network, and the response comes
            // back in reverse order.
            addInterceptor(AuthHeaderInterceptor())
            addInterceptor(CacheInterceptor())
            addInterceptor(TokenOutInterceptor())
            addInterceptor(LogInterceptor())
            // Connecting may take up to 10 s, while each read or write may take 5 s.
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(5, TimeUnit.SECONDS)
            writeTimeout(5, TimeUnit.SECONDS)
        }
    }

    override fun customizeRetrofit(builder: Retrofit.Builder): Retrofit.Builder {
        return builder.apply {
            addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        }
    }


}
