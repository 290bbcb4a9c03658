/*
 * Holds bound texts and visibilities with their starting values. Nothing here is derived, so
 * callers set each field directly, and the visibility fields take View constants.
 */
package com.belririo.jd_smartbed.viewmodel.view

import android.view.View
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.callback.databind.IntObservableField
import com.belririo.jetpackmvvm.callback.databind.StringObservableField

class MyViewModel : BaseViewModel() {
    val loginHint = StringObservableField("请先登录~")
    val sleepTip = StringObservableField("好床,好睡眠!")
    /**
     * Starts INVISIBLE, which keeps its layout space while hidden.
     */
    val tipVisibility = IntObservableField(View.INVISIBLE)
    val deviceTypeName = StringObservableField("智能电动床")
    val deviceName = StringObservableField("")
    val connectState = StringObservableField("连接床")
    val bedTypePrefix = StringObservableField("床型：")
    val connectVisibility = IntObservableField(View.GONE)
    val bedTypeVisibility = IntObservableField(View.VISIBLE)
}
