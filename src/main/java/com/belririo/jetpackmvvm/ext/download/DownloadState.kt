package com.belririo.jetpackmvvm.ext.download

/**
 * Where a download stands. Each step is a new object, so a state flow passes every one on.
 */
sealed class DownloadState {

    /**
     * The state before any download.
     */
    object Idle : DownloadState()

    object Start : DownloadState()

    /** [progress] bytes of [total] are written; total is -1 when the server gives no length. */
    class Progress(val progress: Long, val total: Long) : DownloadState()

    class Success(val filePath: String) : DownloadState()

    class Error(val errorMsg: String) : DownloadState()

    companion object {
        /**
         * Typed as DownloadState, so MutableStateFlow(idle()) is not inferred as Idle only.
         */
        fun idle(): DownloadState = Idle
    }
}
