package com.belririo.jd_smartbed.ui.fragment

import com.belririo.jd_smartbed.app.appModel
import com.belririo.jd_smartbed.app.bleModel
import kotlinx.coroutines.flow.FlowCollector
import protocol.BedInstructionBuilder
import ble.BleCommand

internal object BuildCheckCollector : FlowCollector<Boolean> {
    suspend fun sendBuildCheck(isValid: Boolean) {
        // Ticks are dropped while the connection is not writable; the emitted value itself is
        // ignored.
        if (!appModel().isWritable().value) return
        bleModel().dispatch(BleCommand.Write(BedInstructionBuilder.buildCheck()))
    }

    override suspend fun emit(value: Boolean) = sendBuildCheck(value)
}
