/*
 * Collects the user info state while the fragment is at least started, skipping nulls and
 * consecutive repeats; a success replaces user_info on the stored login response and an error is
 * shown as a toast.
 */
package com.belririo.jd_smartbed.ui.fragment

import androidx.lifecycle.flowWithLifecycle
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jetpackmvvm.ext.parseState
import kotlinx.coroutines.flow.distinctUntilChanged
import app.util.CommonUtils

suspend fun MainFragment.collectUserInfoFlow() {
    (
        viewModel.userInfoState
            .flowWithLifecycle(lifecycle)
    ).distinctUntilChanged().collect {
            it ?: return@collect
            // If loginResponse holds null, the assignment is skipped and the fetched user info is
            // lost.
            parseState(it, onSuccess = {
                getAppViewModel().loginResponse.value?.user_info = it
            }, onError = {
                CommonUtils.showToast(it.errorMsg)
            })
        }
}
