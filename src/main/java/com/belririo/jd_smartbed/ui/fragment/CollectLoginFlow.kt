package com.belririo.jd_smartbed.ui.fragment

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.d_2

suspend fun MainFragment.collectLoginFlow() {
    // Emissions pass through flowWithLifecycle, so collection pauses while the fragment's
    // lifecycle is below STARTED and restarts when it is STARTED again.
    val viewModel = MainFragment.getViewModelOf(this)
    d_2.d(
        viewModel.loginState
            .flowWithLifecycle(lifecycle)
    ).collect(LoginCollector(this))
}
