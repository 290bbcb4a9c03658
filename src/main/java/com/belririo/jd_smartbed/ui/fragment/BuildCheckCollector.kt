/*
 * Flow collector that writes a build-check instruction to the bed over BLE for each emitted value,
 * but only while the app reports a live connection.
 */
package com.belririo.jd_smartbed.ui.fragment

import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getBleViewModel
import kotlinx.coroutines.flow.FlowCollector
import protocol.BedInstructionBuilder
import app.ble.BleCommand

internal object BuildCheckCollector : FlowCollector<Boolean> {
    suspend fun sendBuildCheck(isValid: Boolean) {
        // Without a connection, the value is dropped without any retry.
        if (!getAppViewModel().bleConnected.value) return
        getBleViewModel().dispatch(BleCommand.Write(BedInstructionBuilder.buildCheck()))
    }

    override suspend fun emit(value: Boolean) = sendBuildCheck(value)
}
