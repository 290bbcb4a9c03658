package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint

/**
 * 推荐的音乐对象
 */
@SuppressLint("ParcelCreator")
data class RecommendMusic(
    var id: Int = 0,
    var music_id: Int = 0,
    var is_favorite: Int = 0,
    var is_last_played: Int = 0,
    var duration: Long = 0L,
    var isChecked: Boolean = false,//是否选中
    var isCheckedDelete: Boolean = false,
    var img_url: String = "",
    var music_url: String = "",
    var music_name: String = "",
    var singer: String = "",
    var music_type: String = "",
)
