package com.belririo.jd_smartbed.data.model.bean

import network.ApiResponse2

/**
 * The envelope of every server answer. Code 10000 is success; any other code is an error that msg
 * describes, and data is then usually null.
 */
data class ApiResponse<T>(val code: Int, val msg: String, val data: T) : ApiResponse2<T>() {

    override val responseCode: Int get() = code
    override val responseMsg: String get() = msg
    override val responseData: T get() = data

    /**
     * Only exactly 10000 counts as success; data should be read only in that case.
     */
    override val isSucces: Boolean get() = code == 10000
}
