package com.belririo.jetpackmvvm.ext.download

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Passes each step of a download on to the flow a screen collects.
 */
class DownloadStatusListenerV1(private val downloadFlow: MutableStateFlow<DownloadState>) {

    fun onStateChanged(state: DownloadState) {
        // A state flow's value may be set from the IO thread.
        downloadFlow.value = state
    }
}
