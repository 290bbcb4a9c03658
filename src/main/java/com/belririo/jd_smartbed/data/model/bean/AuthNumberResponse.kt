package com.belririo.jd_smartbed.data.model.bean

/**
 * The authorization number another account scans to share a bed, and when it expires.
 */
data class AuthNumberResponse(
    var number: String = "",
    var expiration_time: String = "",
)
