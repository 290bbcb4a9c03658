package com.belririo.jd_smartbed.viewmodel.request

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import androidx.lifecycle.viewModelScope
import app.ble.AppEvents
import app.ble.BleCommand
import ble.BleManager
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.viewmodel.state.BleEvent
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import protocol.BedInstructionBuilder

/**
 * Drives a Bluetooth bed through BleManager. Commands are handled one at a time, in order; what a
 * scan found and what the bed notifies come out on events, and the link's state goes to
 * AppViewModel.bleConnected and, as BleStatusEvent, to the screens listening on EventViewModel.
 */
class BleViewModel : BaseViewModel(), BleManager.Listener {
    private val manager = BleManager.getInstance()

    /**
     * A StateFlow keeps only its latest value, and collectors never see a value equal to the
     * current one.
     */
    private val _events = MutableStateFlow<BleEvent>(BleEvent.Empty)
    val events: StateFlow<BleEvent>
        get() = _events

    /**
     * Raised before each ScanList, so a scan that finds the same names as the last still yields a
     * new value.
     */
    private var scans = 0L
    // The device id that the running Connect looks for, and how long it may take
    private var wanted = ""
    private var timeOut = 0L

    /**
     * It has no replay, so a command emitted while nothing collects is lost. The single collector
     * handles each command to its end before taking the next.
     */
    private val viewActions = MutableSharedFlow<BleCommand>()
    fun dispatch(viewAction: BleCommand) {
        // Each command is emitted from its own coroutine, so dispatch never suspends its caller.
        viewModelScope.launch {
            viewActions.emit(viewAction)
        }
    }

    init {
        viewModelScope.launch {
            viewActions.collect { action ->
                // The link reports to the view model that drives it.
                manager.listener = this@BleViewModel
                when (action) {
                    is BleCommand.Connect -> connect(action.name, action.timeOut, action.fuzzy)
                    is BleCommand.Write -> manager.write(action.data)
                    is BleCommand.WriteLong -> manager.write(action.data)
                    // A held key runs until the bed gets the zero frame.
                    is BleCommand.Stop -> manager.write(BedInstructionBuilder.buildInstruct(0))
                    is BleCommand.Disconnect -> manager.disconnect()
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Scans for beds named name (fuzzy: containing it) and connects to the one named exactly so; a
     * link to that bed that is already up is reported again.
     */
    private fun connect(name: String, timeOut: Long, fuzzy: Boolean) {
        val link = manager.connection
        // A null device name never equals name, so such a link is scanned for again.
        if (link.state == BluetoothProfile.STATE_CONNECTED && link.device?.name == name) {
            // No scan runs, and bleConnected and BleStatusEvent go out as if the link had just
            // come up.
            onConnectionChanged(true, name)
            return
        }
        // Kept so a scan that finds no device can report the failure under this name.
        wanted = name
        this.timeOut = timeOut
        manager.scan(name, timeOut, fuzzy)
    }

    override fun onScanFinished(names: List<String>, device: BluetoothDevice?) {
        // names is copied, so later changes to that list do not reach collectors.
        _events.value = BleEvent.ScanList(ArrayList(names), ++scans)
        if (device != null) {
            // The timeout given to the last Connect bounds the link as well as the scan.
            manager.connect(device, timeOut)
        } else if (wanted.isNotEmpty()) {
            onConnectionChanged(false, wanted)
        }
    }

    override fun onConnectionChanged(connected: Boolean, name: String) {
        // AppViewModel keeps the current state, and the event tells listening screens that it
        // changed.
        getAppViewModel().bleConnected.value = connected
        getEventViewModel().emitWithOldEvent(AppEvents.BleStatusEvent(connected, name))
    }

    override fun onNotify(data: ByteArray) {
        // Only the latest notify is kept; one that a collector has not read yet is replaced by the
        // next.
        _events.value = BleEvent.NotifData(data)
    }
}
