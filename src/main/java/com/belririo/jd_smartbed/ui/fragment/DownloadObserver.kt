/*
 * Feeds the fragment's download states to a DownloadStateCollector, skipping consecutive
 * duplicates and collecting only while the fragment is started.
 */
package com.belririo.jd_smartbed.ui.fragment

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun MainFragment.observeDownload() {
    downloadFlow
        .flowWithLifecycle(lifecycle)
        .distinctUntilChanged()
        .collect(DownloadStateCollector(this))
}
