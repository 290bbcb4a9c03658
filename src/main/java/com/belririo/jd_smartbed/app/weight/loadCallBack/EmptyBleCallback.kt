package com.belririo.jd_smartbed.app.weight.loadCallBack

import com.belririo.jd_smartbed.R
import com.kingja.loadsir.callback.Callback

/**
 * LoadSir state: no Bluetooth bed found nearby; a tap searches again.
 */
class EmptyBleCallback : Callback() {

    /**
     * This layout stands in for the wrapped view in this state.
     */
    override fun onCreateView(): Int = R.layout.layout_empty_ble
}
