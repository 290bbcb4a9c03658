package com.belririo.jd_smartbed.ui.fragment

import androidx.lifecycle.flowWithLifecycle
import app.util.CommonUtils
import com.belririo.jd_smartbed.app.appModel
import com.belririo.jd_smartbed.data.model.bean.BindBed
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import result.ApiResult
import java.util.ArrayList

private suspend fun MainFragment.observeBindBeds() {
    getViewModel().bindBedState
        .flowWithLifecycle(lifecycle)
        .distinctUntilChanged()
        .collect { result: ApiResult<ArrayList<BindBed>>? ->
            result?.let {
                // A null result is skipped; on success a null list keeps the previous bound-bed
                // list, and failure only shows a toast.
                parseState(
                    it,
                    { it?.let { appModel().bindBedList().value = it } },
                    { CommonUtils.showToast(it.errorMsg) }
                )
            }
        }
}
