/*
 * Ties LoadSir's empty state to the layout resource that LoadSir shows in the wrapped view's
 * place.
 */
package com.belririo.jd_smartbed.app.weight.loadCallBack

import com.belririo.jd_smartbed.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir state: nothing to show.
 */
class EmptyCallback : Callback() {

    override fun onCreateView(): Int = R.layout.layout_empty
}
