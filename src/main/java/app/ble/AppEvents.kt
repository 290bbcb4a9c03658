/*
 * Sealed set of app event payloads; each subtype is a data class, so events with equal fields
 * compare equal.
 */
package app.ble

sealed class AppEvents {

    data class BleStatusEvent(val connected: Boolean, val device: String = "") : AppEvents()

    data class KeyboardEvent(val data: Boolean) : AppEvents()

    data class WifiStatusEvent(val connected: Boolean, val deviceId: String = "") : AppEvents()

    data class ModifySuccess(val data: Int) : AppEvents()

    /**
     * Carries the codes WifiStateReceiver emits: 0 connected, 1 from the state broadcast, 2
     * disconnected.
     */
    data class WifiChanged(val data: Int) : AppEvents()

    data class ProtocolClick(val type: Int) : AppEvents()

    data class StartTime(val startTime: Long) : AppEvents()
}
