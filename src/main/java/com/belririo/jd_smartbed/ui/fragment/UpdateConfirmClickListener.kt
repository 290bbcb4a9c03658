/*
 * Reacts to clicks in the update popup: a tap on the confirm view shows a toast and starts the APK
 * download in the fragment's lifecycle scope.
 */
package com.belririo.jd_smartbed.ui.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.ui.pop.ConfirmHasTitlePopup
import kotlinx.coroutines.launch
import app.util.CommonUtils

class UpdateConfirmClickListener(
    private val fragment: MainFragment,
    private val url: String
) : ConfirmHasTitlePopup.ConfirmClickListener {

    override fun onAction(view: View?) {
        // Clicks on any other view, or a null view, do nothing.
        if (view?.id == R.id.tvConfirm) {
            CommonUtils.showToast("开始下载")

            fragment.lifecycleScope.launch {
                fragment.downloadUpdateApkFromPopup(url)
            }
        }
    }
}
