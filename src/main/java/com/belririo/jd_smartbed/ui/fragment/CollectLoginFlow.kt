/*
 * Collects the view model's login state while the fragment is at least started, drops consecutive
 * repeats and passes each value to a LoginStateCollector.
 */
package com.belririo.jd_smartbed.ui.fragment

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun MainFragment.collectLoginFlow() {
    val viewModel = this.viewModel
    (
        viewModel.loginState
            .flowWithLifecycle(lifecycle)
    ).distinctUntilChanged().collect(LoginStateCollector())
}
