/*
 * Maps any throwable from a network call to an AppException with an Error category, so callers
 * handle one exception type.
 */
package network

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.belririo.jetpackmvvm.network.AppException
import com.belririo.jetpackmvvm.network.Error
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException

object ExceptionHandler {
    fun toAppException(e: Throwable?): AppException {
        if (e != null) {
            // A Retrofit HttpException (a non-2xx reply) and a ConnectException both count as
            // NETWORK_ERROR.
            if (e is HttpException) {
                return AppException(Error.NETWORK_ERROR, e)
            }
            // Covers Gson, org.json and Android parse failures, so any malformed body becomes
            // PARSE_ERROR.
            if (e is JsonParseException
                || e is JSONException
                || e is ParseException
                || e is MalformedJsonException
            ) {
                return AppException(Error.PARSE_ERROR, e)
            }
            if (e is ConnectException) {
                return AppException(Error.NETWORK_ERROR, e)
            }
            if (e is SSLException) {
                return AppException(Error.SSL_ERROR, e)
            }
            if (e is ConnectTimeoutException) {
                return AppException(Error.TIMEOUT_ERROR, e)
            }
            if (e is SocketTimeoutException) {
                return AppException(Error.TIMEOUT_ERROR, e)
            }
            // UnknownHostException is grouped with the timeouts rather than with NETWORK_ERROR.
            if (e is UnknownHostException) {
                return AppException(Error.TIMEOUT_ERROR, e)
            }
            // An existing AppException is returned unchanged, so passing a result through again
            // does not nest it.
            return if (e is AppException) {
                e
            } else {
                AppException(Error.UNKNOWN, e)
            }
        }
        // Null input yields UNKNOWN with a null cause.
        return AppException(Error.UNKNOWN, e)
    }
}
