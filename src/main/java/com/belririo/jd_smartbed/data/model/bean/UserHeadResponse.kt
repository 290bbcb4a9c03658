/*
 * Carries a head portrait URL and its time as strings, both empty by default.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
data class UserHeadResponse(
    var head_portrait_time: String = "",
    var head_portrait_url: String = "",

)
