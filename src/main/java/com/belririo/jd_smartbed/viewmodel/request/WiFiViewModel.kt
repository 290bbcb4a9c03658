/*
 * Drives a bed controller over Wi-Fi: it gets the device onto the phone's network with EasyLink,
 * finds it with an mDNS search, then holds an OkSocket TCP connection to send command packets and
 * read status frames. UI code calls dispatch with a WifiCommand, and one coroutine collects these
 * and routes each to a handler, so commands run in the order sent. Results go back through
 * uiState, which carries found devices and parsed status, and through the app-wide Wi-Fi flag and
 * events set in the socket listener. connect has to come before any send, because every send path
 * uses socketManager, and connectedAddress records which host the live socket belongs to.
 */
package com.belririo.jd_smartbed.viewmodel.request

import app.ble.AppEvents
import app.ble.WifiCommand
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.app.util.socket.PingPackage
import com.belririo.jd_smartbed.app.util.socket.SendPackage
import com.belririo.jd_smartbed.viewmodel.state.DeviceEvent
import com.belririo.jetpackmvvm.base.appContext
import com.belririo.jetpackmvvm.base.viewmodel.BaseViewModel
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable
import com.xuhao.didi.core.iocore.interfaces.ISendable
import com.xuhao.didi.core.pojo.OriginalData
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions
import app.util.CommonUtils
import convert.ByteUtils
import io.fogcloud.sdk.easylink.api.EasyLink
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack
import io.fogcloud.sdk.easylink.helper.EasyLinkParams
import java.nio.ByteOrder
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.experimental.and
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds one socket connection at a time: connectSocket replaces socketManager and socketListener
 * together, and disconnectSocket detaches them and empties connectedAddress.
 */
class WiFiViewModel : BaseViewModel() {
    private var connectionInfo: ConnectionInfo? = null
    /**
     * Null until the first connectSocket; disconnectSocket leaves the reference in place, so later
     * sends still pass through its isConnect check.
     */
    private var socketManager: com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager? = null
    /**
     * Kept so disconnectSocket can unregister the same listener that connectSocket registered.
     */
    private var socketListener: com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter? = null

    /**
     * Set to the connected IP on success and emptied by disconnectSocket; connect compares against
     * it to skip redundant reconnects.
     */
    private var connectedAddress: String = ""
    /**
     * Last address passed to connect, stored via toString, so a null address is kept as the text
     * "null".
     */
    private var requestedAddress: String = ""


    // Repeats a command while a button is held
    private var scheduler: ScheduledExecutorService? = null

    /**
     * Starts as Empty; StateFlow keeps only the latest event, so a status frame arriving after a
     * device list replaces it for collectors that read later.
     */
    private val _uiState = MutableStateFlow<DeviceEvent>(DeviceEvent.Empty)
    val uiState: StateFlow<DeviceEvent>
        get() = _uiState

    /**
     * Latest filtered mDNS result, replaced wholesale on each find callback.
     */
    private var devices: JSONArray? = null

    /**
     * No replay or buffer, so emit suspends until the collector started in init takes the action.
     */
    private val viewActions = MutableSharedFlow<WifiCommand>()
    /**
     * Each call launches its own coroutine that hands the action over; the work itself runs in the
     * collector, not in the caller.
     */
    fun dispatch(viewAction: WifiCommand) {
        viewModelScope.launch {
            viewActions.emit(viewAction)
        }
    }

    init {
        viewModelScope.launch {
            // A single collector handles actions one after another; a SendFixed with a null value
            // and any command not listed fall through and do nothing.
            viewActions.collect { action ->
                when (action) {
                    is WifiCommand.StartEasyLink -> startEasyLink()
                    is WifiCommand.StartMdnsSearch -> startMdnsSearch()
                    is WifiCommand.StopEasyLink -> stopEasyLink()
                    is WifiCommand.StopMdnsSearch -> stopMdnsSearch()
                    is WifiCommand.SendSingle -> sendSingle(action.value)
                    is WifiCommand.SendRepeat -> schedulePeriodicSend(action.value)
                    is WifiCommand.SendFixed -> action.value?.let { sendFixedPacket(it) }
                    is WifiCommand.StopRepeat -> stopPeriodicSend()
                    is WifiCommand.Disconnect -> disconnectSocket()
                    is WifiCommand.Connect -> connect(action.value)
                    else ->{

                    }
                }
            }
        }
    }

    /**
     * Created once per view model with the application context and reused by every search start
     * and stop.
     */
    private var mdnsSearcher: io.fogcloud.fog_mdns.api.MDNS? = io.fogcloud.fog_mdns.api.MDNS(appContext)

    private var easyLink: EasyLink? = EasyLink(appContext)


    /**
     * Sends the current SSID and the password held in the app view model; the runSecond and
     * sleeptime values are passed as they stand, and the outcome only reaches the log.
     */
    fun startEasyLink() {
        var ssid = CommonUtils.getWifiSsid(appContext)
        var psd =  getAppViewModel().wifiPassword.value
        var heartBeatTime = 1200000
        var sleeptime =  20
        val param = EasyLinkParams()
        param.ssid = ssid
        param.password = psd
        param.runSecond = heartBeatTime
        param.sleeptime = sleeptime
        LogUtils.e("+++++start easylink start\uff1a  ", "\u5f00\u59cb\u914d\u7f51")
        easyLink?.startEasyLink(param, object : EasyLinkCallBack {
            override fun onSuccess(code: Int, message: String) {
                LogUtils.e("+++++start easylink success", "$code$message")
            }

            override fun onFailure(code: Int, message: String) {
                LogUtils.e("+++++start easylink fail", "$code$message")
            }
        })
    }

    /**
     * Each find callback replaces devices with the filtered list and publishes it as a JSON string
     * through uiState, so the UI always receives the whole current list rather than additions.
     */
    fun startMdnsSearch() {
        LogUtils.e("mdns", "++++++++start search mdns")
        mdnsSearcher?.startSearchDevices("_easylink._tcp.local.",
            object : io.fogcloud.fog_mdns.helper.SearchDeviceCallBack() {
                override fun onDevicesFind(state: Int, devices: JSONArray?) {
                    super.onDevicesFind(state, devices)
                    this@WiFiViewModel.devices = filterUnboundDevices(devices)
                    _uiState.value = DeviceEvent.FindDevice(this@WiFiViewModel.devices.toString())
                }

                override fun onFailure(code: Int, message: String) {
                    super.onFailure(code, message)
                    LogUtils.e("+++++ search device fail$code  $message")
                }

                override fun onSuccess(code: Int, message: String) {
                    super.onSuccess(code, message)
                    LogUtils.e("+++++ search device success$code  $message")
                }
            })
    }

    /**
     * If easyLink is null the !! throws and the catch prints it, so stopping never propagates an
     * exception to the collector.
     */
    fun stopEasyLink() {
        try {
            easyLink!!.stopEasyLink(object : EasyLinkCallBack {
                override fun onSuccess(code: Int, message: String) {
                    LogUtils.d("+++++ stop easylink success $code  $message")
                }

                override fun onFailure(code: Int, message: String) {
                    LogUtils.d("+++++ stop easylink fail $code  $message")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as stopEasyLink: a null searcher or a failing stop is printed, not thrown.
     */
    fun stopMdnsSearch() {
        try {
            mdnsSearcher!!.stopSearchDevices(object : io.fogcloud.fog_mdns.helper.SearchDeviceCallBack() {
                override fun onSuccess(code: Int, message: String) {
                   LogUtils.d("+++++ stop search device success $message")

                }

                override fun onFailure(code: Int, message: String) {
                    LogUtils.d("+++++ stop search device fail $message")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Keeps only devices of the supported products, without duplicates
    private fun filterUnboundDevices(devices: JSONArray?): JSONArray {
        // Returns a new array, and null, empty or unreadable input gives an empty one. Example:
        // entries A(key1, bed1), B(key1, bed1) and C(other key, bed2) give [A], since B repeats
        // A's Devicename and C's key is not one of the two accepted. A malformed entry is skipped
        // on its own by the inner catch.
        val array = JSONArray()
        LogUtils.e("++ devices$devices")
        if (devices != null) {
            try {
                if (devices.length() != 0) {
                    for (i in 0 until devices.length()) {
                        try {
                            val jsonObject = devices.getJSONObject(i)
                            if (jsonObject.has("Productkey")) {
                                if (("<product-key-1>" == jsonObject.getString("Productkey")) ||
                                    ("<product-key-2>" == jsonObject.getString("Productkey"))
                                ) {
                                    if (!containsDevice(array, jsonObject)) {
                                        array.put(jsonObject)
                                    }
                                }
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LogUtils.d("\u672a\u88ab\u7ed1\u5b9a\u7684\u8bbe\u5907$array")
        return array
    }

    /**
     * Linear scan by Devicename, so filtering costs grows with the square of the list size. If the
     * candidate has no Devicename and the array is non-empty, the lookup throws, the catch prints
     * it and false is returned, so the entry is still added.
     */
    private fun containsDevice(array: JSONArray, jsonObject: JSONObject): Boolean {
        try {
            for (i in 0 until array.length()) {
                val jsonObject1 = array.getJSONObject(i)
                if (CommonUtils.isEqual(jsonObject1["Devicename"], jsonObject["Devicename"].toString())) {
                    LogUtils.e("\u91cd\u590d\u8fd4\u56de\u4e86")
                    return true
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Converts the hex string to bytes and sends them only while the socket reports connected;
     * otherwise the command is silently dropped, and any conversion or send exception is printed.
     */
    private fun sendFixedPacket(value: String) {
        try {
            LogUtils.d("++++sendSingleFixed" + if (socketManager != null) socketManager!!.isConnect else false)
            if (socketManager != null) {
                if (socketManager!!.isConnect) {
                    socketManager!!.send(SendPackage(ByteUtils.hexString2Bytes(value)))
                    LogUtils.d("++++Pre i am single fixed here")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the same command packet twice in succession, and only while connected; nothing goes
     * out when socketManager is null or not connected.
     */
    private fun sendSingle(value: Int) {
        try {
            LogUtils.d("++++singleSend" + if (socketManager != null) socketManager!!.isConnect else false)
            if (socketManager != null) {
                if (socketManager!!.isConnect) {
                    socketManager!!.send(SendPackage(value))
                    socketManager!!.send(SendPackage(value))
                    LogUtils.d("++++Pre i am single here")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Sends the command every 100 ms until stopPeriodicSend is called
    private fun schedulePeriodicSend(value: Int) {
        // One single-thread executor is reused, so calling this again before stopPeriodicSend adds
        // a second repeating task and both keep sending.
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor()
        }

        // Fixed delay, not fixed rate: the first send is immediate and each next one starts 100 ms
        // after the previous finishes. socketManager is read on every run without an isConnect
        // check, so sends go to whatever manager is current.
        scheduler?.scheduleWithFixedDelay({
            socketManager?.send(SendPackage(value))
        }, 0, 100, TimeUnit.MILLISECONDS)
    }


    /**
     * Only when a scheduler exists does it stop all repeating tasks and send a single zero
     * command, so a second call in a row sends nothing.
     */
    fun stopPeriodicSend() {
        if (scheduler != null) {
            scheduler!!.shutdownNow()
            scheduler = null
            socketManager?.send(SendPackage(0))
        }
    }

    /**
     * Stops repeating without sending the zero command that stopPeriodicSend would, then closes
     * the socket.
     */
    override fun onCleared() {
        scheduler?.shutdownNow()
        scheduler = null
        disconnectSocket()
        super.onCleared()
    }

    fun connectSocket(address: String?) {
        try {
            // Host comes from the app.bedHost system property when set, else from address; port
            // from app.bedPort, default 20000.
            connectionInfo = ConnectionInfo(System.getProperty("app.bedHost", address), Integer.getInteger("app.bedPort", 20000))
            socketManager = com.xuhao.didi.socket.client.sdk.OkSocket.open(connectionInfo)
            val okOptions = socketManager?.option
            val builder = OkSocketOptions.Builder(okOptions)
            // The reader protocol is installed and the listener registered before connect() is
            // called, so the first incoming frame is already split by HeaderLengthParser and
            // reported to the listener.
            builder.setReaderProtocol(HeaderLengthParser())
            socketManager?.option(builder.build())

            socketListener = object : com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter() {
                override fun onSocketConnectionSuccess(info: ConnectionInfo, action: String) {
                    super.onSocketConnectionSuccess(info, action)

                    try {
                        // Heartbeats start only once the connection succeeds, using PingPackage as
                        // the pulse.
                        getSocketManager()!!.pulseManager.setPulseSendable(PingPackage()).pulse()
                        LogUtils.d("\u8fde\u63a5\u6210\u529fonSocketConnectionSuccess")
                        getEventViewModel().emitWithOldEvent(AppEvents.WifiStatusEvent(true))
                        getAppViewModel().wifiConnected.value = true
                        try {
                                if (address != null) {
                                    connectedAddress = address
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        // Overwrites the address stored just above with the IP the connection
                        // actually used, which is what connect later compares against.
                        connectedAddress = info.ip
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Publishes the disconnected state on both the flag and the event channel, then
                // tears the manager down, which also empties connectedAddress so the next connect
                // tries again.
                override fun onSocketConnectionFailed(info: ConnectionInfo, action: String, e: Exception) {
                    super.onSocketConnectionFailed(info, action, e)
                    LogUtils.d("\u8fde\u63a5\u5931\u8d25onSocketConnectionFailed")
                    getAppViewModel().wifiConnected.value = false
                    getEventViewModel().emitWithOldEvent(AppEvents.WifiStatusEvent(false))
                    disconnectSocket()
                }

                // Only logs: the flags and connectedAddress are left as they were, so a later
                // connect with the same address takes the already-connected branch.
                override fun onSocketDisconnection(info: ConnectionInfo?, action: String?, e: Exception?) {
                    super.onSocketDisconnection(info, action, e)
                    LogUtils.d("onSocketDisconnection")
                }

                override fun onSocketReadResponse(info: ConnectionInfo, action: String, data: OriginalData) {
                    super.onSocketReadResponse(info, action, data)
                    // Only frames whose header byte 2 equals 3 reach handleResponse; every other
                    // frame is ignored.
                    if (getSocketManager() == null) {
                        LogUtils.d("\u8fde\u63a5\u51fa\u95ee\u9898\u4e86")
                    } else {
                        val bytes = data.headBytes
                        data.bodyBytes
                        // Header byte 2 is the frame type; type 3 carries the device status
                        if (bytes[2].toInt() != 1 && bytes[2].toInt() == 3) {
                            ByteUtils.byte2Int(data.bodyBytes[6])
                            ByteUtils.byte2Int(data.bodyBytes[7])
                            ByteUtils.bytes2Long(
                                data.bodyBytes[8],
                                data.bodyBytes[9],
                                data.bodyBytes[10],
                                data.bodyBytes[11]
                            )
                            handleResponse(data.bodyBytes)
                        }
                    }
                }

                override fun onSocketWriteResponse(info: ConnectionInfo, action: String, data: ISendable) {
                    super.onSocketWriteResponse(info, action, data)
                }

                override fun onPulseSend(info: ConnectionInfo, data: IPulseSendable) {
                    super.onPulseSend(info, data)
                }
            }

            socketManager?.registerReceiver(socketListener)
            socketManager?.connect()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lets the listener read the current manager rather than one captured when it was created.
     */
    fun getSocketManager(): com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager? {
        return socketManager
    }


    fun disconnectSocket() {
        LogUtils.d("++disconnect\u65ad\u5f00\u8fde\u63a5")
        // Emptied first, so even if disconnect throws, the next connect call will reconnect; the
        // listener stays registered while disconnect runs.
        connectedAddress = ""

        try {
            if (socketManager != null) {
                socketManager!!.disconnect()
                socketManager!!.unRegisterReceiver(socketListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Reconnects only when the address differs from the connected one
    fun connect(address: String?) {

        // Example: while connected to host A, connect(A) only logs; connect(B), or connect(A)
        // after disconnectSocket emptied connectedAddress, tears down the old socket and opens a
        // new one.
        requestedAddress = address.toString()
        if (!CommonUtils.isEqual(requestedAddress, connectedAddress)) {
            try {
                if (socketManager == null) {
                    if (!socketManager!!.isConnect) {
                        disconnectSocket()
                    }
                } else {
                    disconnectSocket()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even when the teardown above threw, since that exception is caught.
            connectSocket(address)
        } else {
            LogUtils.d("+++socket\u5df2\u8fde\u63a5")
        }
    }

    // Parses a status frame; only 18- and 15-byte bodies are known
    private fun handleResponse(data: ByteArray) {
        // Both lengths read userSide from byte 6, massageID from byte 7 and runningTime from bytes
        // 8 to 11; the 18-byte form also reads bytes 15 and 16, which are not passed on. Bodies of
        // any other length publish nothing.
        if (data.isEmpty()) return
        ByteUtils.bytes2HexString(data)

        if (18 == data.size) {
            ByteUtils.bytes2Int(data[2], data[3])
            ByteUtils.bytes2Int(data[4], data[5])
            val userSide: Int = ByteUtils.byte2Int(data[6])
            val massageID: Int = ByteUtils.byte2Int(data[7])
            val massageLevel: Int = ByteUtils.byte2Int(data[8])
            val runningTime: Long = ByteUtils.bytes2Long(
                data[8],
                data[9],
                data[10],
                data[11]
            )
            ByteUtils.byte2Int(data[15])
            ByteUtils.byte2Int(data[16])
            postDeviceStatus(userSide, massageID, runningTime)
        } else if (15 == data.size) {
            ByteUtils.bytes2Int(data[2], data[3])
            ByteUtils.bytes2Int(data[4], data[5])
            val userSide: Int = ByteUtils.byte2Int(data[6])
            val massageID: Int = ByteUtils.byte2Int(data[7])
            val massageLevel: Int = ByteUtils.byte2Int(data[8])
            val runningTime: Long = ByteUtils.bytes2Long(
                data[8],
                data[9],
                data[10],
                data[11]
            )
            postDeviceStatus(userSide, massageID, runningTime)
        }

    }

    private fun postDeviceStatus(userSide: Int, massageID: Int, runningTime: Long) {
        // Replaces whatever uiState held with a FreshMassageLevel event built from the parsed
        // fields.
        _uiState.value = DeviceEvent.FreshMassageLevel(userSide, massageID, runningTime)
    }


    // Frame header is 4 bytes; the body length is read from the fourth header byte
    private class HeaderLengthParser : com.xuhao.didi.core.protocol.IReaderProtocol {
        /**
         * OkSocket reads this many bytes first, then asks getBodyLength how many more belong to
         * the frame.
         */
        override fun getHeaderLength(): Int {
            return 4
        }

        override fun getBodyLength(header: ByteArray, byteOrder: ByteOrder): Int {
            // 0.inv().toByte() has all bits set, so the mask leaves header[3] unchanged and the
            // body length is that byte converted with toInt; 0x0F gives a 15-byte body and 0x12 an
            // 18-byte one, the two lengths handleResponse parses.
            return (header[3] and 0.inv().toByte()).toInt()
        }
    }
}
