/*
 * Describes a platform's version, features and download address; mandatory is a raw Int that
 * defaults to zero.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
data class VersionResponse(
    var platform: String = "",
    var version: String = "",
    var features: String = "",
    var download_address: String = "",
    var mandatory: Int = 0
)
