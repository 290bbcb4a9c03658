/*
 * Handles each bed-selection result by storing a success as the app-wide selected bed, then
 * letting its bed type pick how to reach the device. Types 101 and 102 go through the Wi-Fi view
 * model using the bed's IP address, and types 103 and 104 go through the Bluetooth view model
 * using its device id. Nulls are ignored and errors do nothing.
 */
package com.belririo.jd_smartbed.ui.fragment

import ble.BleManager
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getBleViewModel
import com.belririo.jd_smartbed.app.getWifiViewModel
import com.belririo.jd_smartbed.data.model.bean.SelectBedResponse
import com.belririo.jetpackmvvm.ext.parseState
import app.ble.BleCommand
import app.ble.WifiCommand
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

class SelectBedCollector(private val fragment: MainFragment) : FlowCollector<ApiResult<SelectBedResponse>?> {
    override suspend fun emit(value: ApiResult<SelectBedResponse>?) {
        // A null emission is skipped and leaves the selected bed unchanged.
        value ?: return
        fragment.parseState(
            value,
            { selectBed ->
                getAppViewModel().selectedBed.value = selectBed
                when (getAppViewModel().selectedBed.value!!.bed_type.id) {
                    101, 102 -> {
                        // The Wi-Fi connect is dispatched before the fragment loads the bed's
                        // device info.
                        getWifiViewModel().dispatch(WifiCommand.Connect(selectBed.bed_info.ip_address))
                        fragment.loadBedDeviceInfo()
                    }
                    // Types 103 and 104 send a connect request with a 6000 ms value only if
                    // Bluetooth is on; any other type does nothing.
                    103, 104 -> {
                        if (BleManager.getInstance().isBluetoothOn) {
                            getBleViewModel().dispatch(BleCommand.Connect(selectBed.bed_info.device_id, 6000L))
                        }
                    }
                    else -> {
                    }
                }
            },
            {}
        )
    }
}
