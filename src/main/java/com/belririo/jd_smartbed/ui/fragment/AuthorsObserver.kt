package com.belririo.jd_smartbed.ui.fragment

import androidx.lifecycle.flowWithLifecycle
import app.util.CommonUtils
import com.belririo.jd_smartbed.app.appModel
import com.belririo.jd_smartbed.data.model.bean.AuthorInfo
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import result.ApiResult
import java.util.ArrayList

private suspend fun MainFragment.observeAuthors() {
    getViewModel().authorInfoState
        .flowWithLifecycle(lifecycle)
        .distinctUntilChanged()
        .collect { result: ApiResult<ArrayList<AuthorInfo>>? ->
            result?.let {
                // A null result is skipped; on success a null list leaves the shared author list
                // unchanged, and failure only shows a toast.
                parseState(
                    it,
                    { it?.let { appModel().authorList().value = it } },
                    { CommonUtils.showToast(it.errorMsg) }
                )
            }
        }
}
