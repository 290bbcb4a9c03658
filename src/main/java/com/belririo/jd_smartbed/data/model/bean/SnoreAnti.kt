/*
 * Holds a user's anti-snore settings as mutable fields; constructed without arguments, it gets a
 * percentage of 110, a period of 20 and an upload time of 600.
 */
package com.belririo.jd_smartbed.data.model.bean

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
data class SnoreAnti(
    var id: Int = 0,
    var user_id: Int = 0,
    var snore_level: Int=0,
    var snore_level_times: String = "",
    var snore_level_time: Int = 0,
    var snore_level_time_percentage: Int = 110,
    var snore_level_first: Int = 0,
    var anti_snore_period:Int = 20 ,
    var upload_file_time:Int = 600,
)
