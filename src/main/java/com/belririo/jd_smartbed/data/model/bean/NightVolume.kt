/*
 * Holds one sound measurement over a start–end interval: decibel and energy statistics plus
 * integer snoring and intervention markers, all defaulting to zero.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
data class NightVolume(
    var start_date: Int = 0,
    var end_date: Int = 0,
    var decibel: Float = 0f,
    var is_snoring: Int = 0,
    var wav_db: Float = 0f,
    var max_energy: Float = 0f,
    var average_energy: Float = 0f,
    var std_energy: Float = 0f,
    var is_intervention: Int = 0
)
