/*
 * Runs buildCheckFlow on the IO dispatcher and feeds each value to BuildCheckCollector.
 */
package com.belririo.jd_smartbed.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

suspend fun MainFragment.lazyLoadBuildCheck() {
    buildCheckFlow()
        .catch {
            it.printStackTrace()
        }
        .flowOn(Dispatchers.IO)
        .collect(BuildCheckCollector)
}
