/*
 * Routes the bed-selection state to a SelectBedCollector bound to this fragment, while it is at
 * least started, dropping repeated values.
 */
package com.belririo.jd_smartbed.ui.fragment

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun MainFragment.observeSelectBed() {
    viewModel.selectBedState
        .flowWithLifecycle(lifecycle)
        .distinctUntilChanged()
        .collect(SelectBedCollector(this))
}
