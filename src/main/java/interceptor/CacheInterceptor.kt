/*
 * OkHttp interceptor that forces a cached response when offline and rewrites each response's
 * Cache-Control header: a one-hour max-age when offline and a max-stale of maxAge days when
 * online.
 */
package interceptor

import com.belririo.jetpackmvvm.base.appContext
import java.io.IOException
import network.NetworkUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * CacheInterceptor
 */
class CacheInterceptor : Interceptor {

    /**
     * //缓存7天
     */
    private var maxAge: Int = 7

    constructor(maxCacheDays2: Int) {
        maxAge = maxCacheDays2
    }

    constructor() {

    }
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!NetworkUtils.isConnected(appContext)) {
            request = request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        val response = chain.proceed(request)
        // Connectivity is checked again here, so this branch can differ from the request-side
        // check if the network changes during the call.
        return if (!NetworkUtils.isConnected(appContext)) {
            val age = 60 * 60
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=$age")
                .build()
        } else {
            // maxAge counts days; the default 7 gives 60*60*24*7 = 604800 seconds.
            val maxStale = 60 * 60 * 24 * maxAge
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .build()
        }
    }
}
