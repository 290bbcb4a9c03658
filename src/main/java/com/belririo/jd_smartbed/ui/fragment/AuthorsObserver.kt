/*
 * Collects the author-info request state while the fragment is at least started. A success copies
 * the author list into the app-wide view model, and a failure shows its error message as a toast.
 */
package com.belririo.jd_smartbed.ui.fragment

import androidx.lifecycle.flowWithLifecycle
import app.util.CommonUtils
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.data.model.bean.AuthorInfo
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import result.ApiResult
import java.util.ArrayList

suspend fun MainFragment.observeAuthors() {
    // distinctUntilChanged drops a result equal to the one before it, so re-emitting the same
    // state does not reassign the shared list.
    viewModel.authorInfoState
        .flowWithLifecycle(lifecycle)
        .distinctUntilChanged()
        .collect { result: ApiResult<ArrayList<AuthorInfo>>? ->
            result?.let {
                parseState(
                    it,
                    { it?.let { getAppViewModel().authorList.value = it } },
                    { CommonUtils.showToast(it.errorMsg) }
                )
            }
        }
}
