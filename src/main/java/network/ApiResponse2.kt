package network

/**
 * Subclasses map a server response onto code, message, data and a success flag.
 */
abstract class ApiResponse2<T> {

    abstract val responseCode: Int
    abstract val responseMsg: String
    abstract val responseData: T

    abstract val isSucces: Boolean
}
