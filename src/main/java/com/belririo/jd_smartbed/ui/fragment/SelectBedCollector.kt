package com.belririo.jd_smartbed.ui.fragment

import ble.BleManager
import com.belririo.jd_smartbed.app.appViewModel
import com.belririo.jd_smartbed.app.bleEvents
import com.belririo.jd_smartbed.app.eventBus
import com.belririo.jd_smartbed.data.model.bean.SelectBedResponse
import com.belririo.jetpackmvvm.ext.parseState
import command.BleCommand
import command.WifiCommand
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult

class SelectBedCollector(private val fragment: MainFragment) : FlowCollector<ApiResult<SelectBedResponse>?> {
    override suspend fun emit(value: ApiResult<SelectBedResponse>?) {
        value ?: return
        fragment.parseState(
            value,
            { selectBed ->
                appViewModel().selectBedData().value = selectBed
                // The type is read back from the value just stored, so it matches selectBed.
                when (appViewModel().selectBedData().value!!.bed_type.id) {
                    // Types 101 and 102 connect by IP address and then check the bed device.
                    101, 102 -> {
                        eventBus().post(WifiCommand.ConnectIp(selectBed.bed_info.ip_address))
                        fragment.callCheckBedDevice()
                    }
                    // Types 103 and 104 send a connect request with a 6000 ms value only if
                    // Bluetooth is on; any other type does nothing.
                    103, 104 -> {
                        if (BleManager.getInstance().isBluetoothOn) {
                            bleEvents().send(BleCommand.Connect(selectBed.bed_info.device_id, 6000L))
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
