package com.belririo.jetpackmvvm.network

/**
 * The kinds of failure a request can meet before the server's own answer is read.
 */
enum class Error(val code: Int, val msg: String) {
    /**
     * Each kind's code and msg become AppException's errorCode and errorMsg.
     */
    UNKNOWN(1000, "请求失败，请稍后再试"),
    PARSE_ERROR(1001, "解析错误，请稍后再试"),
    NETWORK_ERROR(1002, "网络连接错误，请稍后重试"),
    SSL_ERROR(1004, "证书出错，请稍后再试"),
    TIMEOUT_ERROR(1006, "网络连接超时，请稍后重试"),
}
