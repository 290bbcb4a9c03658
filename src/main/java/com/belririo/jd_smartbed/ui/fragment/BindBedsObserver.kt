/*
 * Handles bound beds the same way: each new bind-bed result either replaces the app-wide bed list
 * or shows its error message in a toast. Collection runs only while the fragment is at least
 * started.
 */
package com.belririo.jd_smartbed.ui.fragment

import androidx.lifecycle.flowWithLifecycle
import app.util.CommonUtils
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.data.model.bean.BindBed
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import result.ApiResult
import java.util.ArrayList

suspend fun MainFragment.observeBindBeds() {
    viewModel.bindBedState
        .flowWithLifecycle(lifecycle)
        .distinctUntilChanged()
        .collect { result: ApiResult<ArrayList<BindBed>>? ->
            result?.let {
                // A null result or a null success payload is skipped, so the bed list keeps its
                // previous value.
                parseState(
                    it,
                    { it?.let { getAppViewModel().bedList.value = it } },
                    { CommonUtils.showToast(it.errorMsg) }
                )
            }
        }
}
