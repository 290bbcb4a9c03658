/*
 * Gives top-level getters for the four view models App stores in its companion, each read once
 * through a lazy and then cached.
 */
package com.belririo.jd_smartbed.app

import com.belririo.jd_smartbed.app.event.AppViewModel
import com.belririo.jd_smartbed.app.event.EventViewModel
import com.belririo.jd_smartbed.viewmodel.request.BleViewModel
import com.belririo.jd_smartbed.viewmodel.request.WiFiViewModel

/**
 * A read before App.onCreate throws and leaves the lazy unset, so it retries on the next call;
 * after one successful read the same instance is always returned.
 */
private val appViewModelLazy = lazy {
    return@lazy App.appViewModelInstance
}


fun getAppViewModel(): AppViewModel {
    return appViewModelLazy.value
}

private val bleViewModelLazy = lazy {
    return@lazy App.bleViewModelInstance
}


fun getBleViewModel(): BleViewModel {
    return bleViewModelLazy.value
}

private val eventViewModelLazy  = lazy {
    return@lazy App.eventViewModelInstance
}


fun getEventViewModel(): EventViewModel {
    return eventViewModelLazy.value
}


private val wifiViewModelLazy  = lazy {
    return@lazy App.wifiViewModelInstance
}

fun getWifiViewModel(): WiFiViewModel{
    return wifiViewModelLazy.value
}
