/*
 * Carries the bed_info and bed_type pair as a Parcelable, so it can travel in a Bundle or Intent.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, and the lint suppression silences the missing-CREATOR
 * warning.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class SelectBedResponse(
    var bed_info: BedInfo = BedInfo(),
    var bed_type: BedType = BedType(),
) : Parcelable
