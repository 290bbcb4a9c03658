package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The type of a selected bed: id 101/102 are Wi-Fi beds, 103/104 Bluetooth beds.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class BedType(
    var id: Int = 0,//床型号id
    var bed_type: String = "",//床型号名称
) : Parcelable
