package result

import com.belririo.jetpackmvvm.network.AppException

/**
 * What a request has given so far: nothing yet, the answer's data, or the error. Each answer is a
 * new object, so a state flow passes on a repeated answer too.
 */
sealed class ApiResult<out T> {

    /**
     * One shared object, so repeated initial() values are equal and a state flow does not emit
     * them again.
     */
    object Initial : ApiResult<Nothing>()

    class Success<out T>(val data: T) : ApiResult<T>()

    class Error(val error: AppException) : ApiResult<Nothing>()

    companion object {
        /**
         * Typed as ApiResult<T>, so a MutableStateFlow built from it keeps the caller's type.
         */
        fun <T> initial(): ApiResult<T> = Initial
    }
}
