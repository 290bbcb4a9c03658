/*
 * Lazily creates one shared HttpRequestManger, with synchronized first initialization.
 */
package com.belririo.jd_smartbed.data.repository.request

val HttpRequestCoroutine: HttpRequestManger by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
    HttpRequestManger()
}
