package app.ble

sealed class AppEvents {

    data class eventBleConn(val data: Boolean, val deviceId: String = "") : AppEvents()

    data class eventKeyboard(val data: Boolean) : AppEvents()

    data class eventSocketConnected(val data: Boolean, val deviceId: String = "") : AppEvents()

    data class eventFreshAntiSnore(val data: Int) : AppEvents()

    /**
     * WifiStateReceiver sends 0 on connect, 1 for wifi state 1 and 2 on disconnect.
     */
    data class eventInitstep(val data: Int) : AppEvents()

    data class protocolEvent(val data: Int) : AppEvents()

    data class eventStartCountDuration(val data: Long) : AppEvents()
}
