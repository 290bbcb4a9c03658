package com.belririo.jetpackmvvm.network

/**
 * A failed request: the server's error code and message, or one of the kinds in [Error] with the
 * exception behind it.
 */
class AppException : Exception {

    val errorCode: Int
    val errorMsg: String

    /**
     * A null message is stored as "", so errorMsg is never null.
     */
    constructor(errorCode: Int, errorMsg: String?) : super(errorMsg) {
        this.errorCode = errorCode
        this.errorMsg = errorMsg ?: ""
    }

    /**
     * e becomes the cause. The message comes from the kind, not from e.
     */
    constructor(error: Error, e: Throwable?) : super(e) {
        errorCode = error.code
        errorMsg = error.msg
    }
}
