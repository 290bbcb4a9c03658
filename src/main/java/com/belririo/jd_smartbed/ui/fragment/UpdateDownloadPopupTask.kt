/*
 * Downloads url into the download directory as jd.apk under the appDownload tag, reporting status
 * through a listener that wraps the fragment's downloadFlow.
 */
package com.belririo.jd_smartbed.ui.fragment

import com.belririo.jetpackmvvm.ext.download.DownLoadManager
import com.belririo.jetpackmvvm.ext.download.DownloadStatusListenerV1
import com.belririo.jetpackmvvm.ext.download.FileTool

suspend fun MainFragment.downloadUpdateApkFromPopup(url: String) {
    FileTool.getDownloadDirectory().let {
        DownLoadManager.download("appDownload", url, it, "jd.apk", true, DownloadStatusListenerV1(downloadFlow))
    }
}
