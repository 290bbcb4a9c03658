@file:JvmName("NetworkApiKt")

package com.belririo.jd_smartbed.app.network

import api.network.ApiService
import com.belririo.jd_smartbed.app.App

/**
 * Built once on first access. The base URL is fixed by App.buildType at that moment.
 */
val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.getInstance().create2(ApiService::class.java,getBaseUrl())
}

/**
 * Any build type other than RELEASE or TEST uses the dev URL. The system property app.baseUrl, read
 * first, points a run at a server on this machine; it is not set on a device.
 */
fun getBaseUrl(): String{
    System.getProperty("app.baseUrl")?.let { return it }
    return if(App.buildType==App.BuildType.RELEASE){
        ApiService.getPrimaryUrl()
    }else if(App.buildType==App.BuildType.TEST){
        ApiService.getSecondaryUrl()
    }else {
        ApiService.getDevUrl()
    }
}
