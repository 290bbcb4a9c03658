/*
 * Ties LoadSir's loading state to the layout resource that LoadSir shows over the wrapped view
 * meanwhile.
 */
package com.belririo.jd_smartbed.app.weight.loadCallBack

import com.belririo.jd_smartbed.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir state: the loading spinner.
 */
class LoadingCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_loading
}
