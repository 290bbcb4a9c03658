/*
 * Derives a status color and a status text from a single connected flag, and binding re-reads both
 * whenever it changes. connected starts false, so the disconnected color and text show until the
 * flag is set.
 */
package com.belririo.jd_smartbed.viewmodel.view

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.belririo.jd_smartbed.R
import com.belririo.jetpackmvvm.base.appContext
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.callback.databind.BooleanObservableField

class RemoteViewModel : BaseViewModel() {
    val connected = BooleanObservableField(false)
    val statusColor = object : ObservableInt(connected) {
        override fun get(): Int {
            return if (connected.get()) ContextCompat.getColor(appContext, R.color.color75db93)
            else ContextCompat.getColor(appContext, R.color.color99A1A7)
        }
    }
    val statusText = object : ObservableField<String>(connected) {
        override fun get(): String {
            return if (connected.get()) "蓝牙已连接" else "蓝牙未连接"
        }
    }
}
