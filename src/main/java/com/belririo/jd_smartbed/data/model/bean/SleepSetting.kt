/*
 * Holds sleep-time playback settings; every field has a default except last_played_music, which
 * each construction must supply.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
data class SleepSetting(
    var autoplay_music: Int = 0,
    var music_duration: Int = 0,
    var auto_anti_snore_after_music:Int=0,
    var mode: String = "",
    var last_played_music: RecommendMusic,
)
