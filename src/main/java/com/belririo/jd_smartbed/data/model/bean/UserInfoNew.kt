/*
 * Holds one user's profile as a mutable data class whose fields all default to zero or an empty
 * string, so it can be built without arguments.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint

/**
 * Flags, dates and times stay raw Int and String values, and nothing here parses or checks them.
 */
@SuppressLint("ParcelCreator")
data class UserInfoNew(
    var id: Int = 0,
    var user_name: String = "",
    var phone: String = "",
    var gender: Int = 0,
    var birthday: String = "",
    var height: Int = 0,
    var weight: Int = 0,
    var rest_switch: Int = 0,
    var sleep_time: String = "",
    var wake_time: String = "",
    var rest_cycle: String = "",
    var phone_bind_flag: Int = 0,
    var head_portrait_time: String = "",
    var head_portrait_url: String = "",
    var firmware_upgrade: Int = 0,
    var signature: String = "",
    var initial_password: Int = 0
)
