package com.belririo.jd_smartbed.ui.fragment

import androidx.lifecycle.flowWithLifecycle
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import app.util.AppInfo

/**
 * Only a strictly higher server version shows the dialog; equal or lower versions are ignored, and
 * errors are dropped silently.
 */
suspend fun MainFragment.collectVersionFlow() {
    (
        viewModel.versionState
            .flowWithLifecycle(lifecycle)
    ).distinctUntilChanged().collect {
            // A null emission is skipped, so nothing happens until a real result arrives.
            it ?: return@collect
            parseState(it, onSuccess = {
                // Versions are compared as plain numbers with the dots removed
                val newVersionName = it.version.replace(".", "")
                val oldVersionName = AppInfo.versionName().replace(".", "")
                if (newVersionName.toInt() > oldVersionName.toInt()) {
                    showUpdate(it.version, it.features, it.download_address)
                }
            }, onError = {
            })
        }
}
