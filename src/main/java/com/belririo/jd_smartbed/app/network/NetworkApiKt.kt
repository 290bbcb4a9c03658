@file:JvmName("NetworkApiKt")

package com.belririo.jd_smartbed.app.network

import api.network.ApiService
import com.belririo.jd_smartbed.app.App

/**
 * Built once on first access. The base URL is fixed by App.buildType at that moment.
 */
val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    NetworkApi.getInstance().create(ApiService::class.java,getBaseUrl())
}

/**
 * Any build type other than RELEASE or TEST uses defaultUrl.
 */
fun getBaseUrl(): String{
    return if(App.buildType==App.BuildType.RELEASE){
        ApiService.releaseUrl
    }else if(App.buildType==App.BuildType.TEST){
        ApiService.testUrl
    }else {
        ApiService.defaultUrl
    }
}
