/*
 * Collects the anti-snore state while the fragment is at least started, skipping nulls and
 * consecutive repeats; a success goes into the app-wide view model's snoreAnti and an error is
 * shown as a toast.
 */
package com.belririo.jd_smartbed.ui.fragment

import androidx.lifecycle.flowWithLifecycle
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import app.util.CommonUtils

suspend fun MainFragment.collectSnoreAntiFlow() {
    (
        viewModel.antiSnoreState
            .flowWithLifecycle(lifecycle)
    ).distinctUntilChanged().collect {
            it ?: return@collect
            parseState(it, onSuccess = {
                getAppViewModel().snoreAnti.value = it
            }, onError = {
                CommonUtils.showToast(it.errorMsg)
            })
        }
}
