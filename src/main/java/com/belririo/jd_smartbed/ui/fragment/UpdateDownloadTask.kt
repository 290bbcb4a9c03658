/*
 * Makes the same download call as downloadUpdateApkFromPopup: url goes to jd.apk in the download
 * directory, with status sent to downloadFlow.
 */
package com.belririo.jd_smartbed.ui.fragment

import com.belririo.jetpackmvvm.ext.download.DownLoadManager
import com.belririo.jetpackmvvm.ext.download.DownloadStatusListenerV1
import com.belririo.jetpackmvvm.ext.download.FileTool

suspend fun MainFragment.downloadUpdateApk(url: String) {
    FileTool.getDownloadDirectory().let {
        DownLoadManager.download("appDownload", url, it, "jd.apk", true, DownloadStatusListenerV1(downloadFlow))
    }
}
