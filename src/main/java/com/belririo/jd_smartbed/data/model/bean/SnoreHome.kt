/*
 * Carries two snore maxima, decibel and duration, as floats that default to zero.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
data class SnoreHome(
    var maximum_snore_decibel: Float = 0f,
    var maximum_snore_duration: Float = 0f,

)
