package com.belririo.jetpackmvvm.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.belririo.jetpackmvvm.network.AppException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.ApiResponse2
import network.ExceptionHandler
import result.ApiResult

/**
 * Runs the call in the view model's scope and puts its outcome into [resultState]: the data when
 * the server answers success, its code and message when it answers an error, and a thrown
 * exception as ExceptionHandler maps it. With [showLoading], [BaseViewModel.loading] holds [text]
 * while the call runs.
 */
fun <T> BaseViewModel.request(
    block: suspend () -> ApiResponse2<T>,
    resultState: MutableStateFlow<ApiResult<T>>,
    showLoading: Boolean = false,
    text: String = ""
): Job = viewModelScope.launch {
    // Set before the call starts, so the dialog is up while it runs.
    if (showLoading) loading.value = text
    // The try expression, finally included, finishes before the assignment. So loading is cleared
    // before resultState gets the outcome.
    resultState.value = try {
        val response = block()
        if (response.isSucces) {
            ApiResult.Success(response.responseData)
        } else {
            ApiResult.Error(AppException(response.responseCode, response.responseMsg))
        }
    } catch (e: Throwable) {
        // Any throwable becomes an Error value, so nothing escapes the launched coroutine.
        ApiResult.Error(ExceptionHandler.toAppException(e))
    } finally {
        // Runs on success, server error and exception alike.
        if (showLoading) loading.value = null
    }
}

/**
 * Hands a request's outcome to [onSuccess] or [onError]; the initial state calls neither.
 */
fun <T> Fragment.parseState(
    result: ApiResult<T>,
    onSuccess: (T) -> Unit,
    onError: (AppException) -> Unit = {}
) {
    when (result) {
        is ApiResult.Success -> onSuccess(result.data)
        is ApiResult.Error -> onError(result.error)
        // A collector's first, initial value triggers neither callback.
        ApiResult.Initial -> {}
    }
}
