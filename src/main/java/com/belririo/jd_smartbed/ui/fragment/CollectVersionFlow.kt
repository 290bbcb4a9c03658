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
                // Versions are compared part by part as plain numbers, split at the dots
                val newVersionName = it.version.split(".")
                val oldVersionName = AppInfo.versionName().split(".")
                if (compareVersionParts(newVersionName, oldVersionName) > 0) {
                    showUpdate(it.version, it.features, it.download_address)
                }
            }, onError = {
            })
        }
}

/** Compares two versions split at the dots part by part as numbers; a missing part counts as 0. */
fun compareVersionParts(a: List<String>, b: List<String>): Int {
    for (i in 0 until maxOf(a.size, b.size)) {
        val diff = (a.getOrNull(i)?.toInt() ?: 0).compareTo(b.getOrNull(i)?.toInt() ?: 0)
        if (diff != 0) return diff
    }
    return 0
}
