package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The bed part of a selected bed (SelectBedResponse.bed_info), handed between screens in a Bundle.
 * Every field has a default, so BedInfo() and BedInfo(deviceId, custom_name = ...) both build it.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class BedInfo(
    var device_id: String = "",//设备id
    var custom_name: String = "",//自定义名称
    var ip_address: String = "",
    var hardware_version: String = "",//硬件版本
    var software_version: String = "",//软件版本
) : Parcelable
