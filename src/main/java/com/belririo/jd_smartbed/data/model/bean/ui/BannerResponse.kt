/*
 * Holds one banner entry: text, image path, link, visibility flag, sort order and type, each
 * defaulting to empty or zero.
 */
package com.belririo.jd_smartbed.data.model.bean.ui

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
data class BannerResponse(
    var desc: String = "",
    var id: Int = 0,
    var imagePath: String = "",
    var isVisible: Int = 0,
    var order: Int = 0,
    var title: String = "",
    var type: Int = 0,
    var url: String = ""
)
