/*
 * Turns download states into visible effects. Start and progress are only logged, success passes
 * the file path to the fragment's installApk, and an error becomes a toast.
 */
package com.belririo.jd_smartbed.ui.fragment

import app.util.CommonUtils
import com.belririo.jetpackmvvm.ext.download.DownloadState
import com.belririo.jetpackmvvm.ext.util.logd
import kotlinx.coroutines.flow.FlowCollector

class DownloadStateCollector(private val fragment: MainFragment) : FlowCollector<DownloadState?> {
    suspend fun handleDownloadState(downloadState: DownloadState?) {
        // A null state or any other DownloadState subtype reaches the empty branch and is ignored.
        when (downloadState) {
            is DownloadState.Start -> logd("开始下载")
            is DownloadState.Progress -> logd("下载中 ${downloadState.progress}/${downloadState.total}")
            is DownloadState.Success -> fragment.installApk(downloadState.filePath)
            is DownloadState.Error -> CommonUtils.showToast("错误信息:${downloadState.errorMsg}")
            else -> {}
        }
    }

    override suspend fun emit(value: DownloadState?) = handleDownloadState(value)
}
