/*
 * Wraps one flag telling whether a password is set, false by default.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
data class VerPassword(
    var is_set: Boolean = false
)
