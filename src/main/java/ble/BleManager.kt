package ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

/**
 * The app's Bluetooth LE link to a bed (types 103/104), one bed at a time. A bed advertises its
 * device id as its name; the link writes frames to the bed's writable characteristic and hands on
 * what its notifying characteristic sends. Everything reaches the listener on the main thread.
 */
@SuppressLint("MissingPermission")
class BleManager private constructor() {

    /** The link to the current bed: state is -1 with none, else a BluetoothProfile state. */
    class Connection {
        /**
         * State becomes STATE_CONNECTED only after a writable and a notifying characteristic are
         * found.
         */
        var state = -1
            internal set
        internal var device: BluetoothDevice? = null
        internal var gatt: BluetoothGatt? = null
        internal var writable: BluetoothGattCharacteristic? = null
    }

    interface Listener {
        /** The names a scan found, and the device named exactly as asked, if it was found. */
        fun onScanFinished(names: List<String>, device: BluetoothDevice?)

        fun onConnectionChanged(connected: Boolean, name: String)

        fun onNotify(data: ByteArray)
    }

    private var adapter: BluetoothAdapter? = null
    private lateinit var context: Context
    /**
     * Scan and GATT callbacks are posted here, so they read connection and scanCallback on the
     * main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var scanCallback: ScanCallback? = null
    private var scanEnd: Runnable? = null
    var listener: Listener? = null
    /**
     * Each connect and each loss installs a new Connection. Events are matched by identity, so a
     * stale link's late callbacks are dropped.
     */
    var connection = Connection()
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
        // Without Bluetooth the adapter is null, and a scan then finishes at once with no names.
        adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
    }

    val isBluetoothOn: Boolean
        get() = adapter?.isEnabled == true

    /**
     * Scans for timeOut ms for devices whose name is name, or contains it when fuzzy (an empty name
     * finds every device). The scan ends early when a device named exactly name shows up.
     */
    fun scan(name: String, timeOut: Long, fuzzy: Boolean) {
        // An earlier scan is stopped without being reported, and its pending end is removed.
        stopScan()
        // The set keeps each name once, in the order first seen.
        val names = LinkedHashSet<String>()
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                // Devices without a name are skipped.
                val found = result.device.name ?: return
                handler.post {
                    // The scanCallback check drops results posted after this scan was stopped or
                    // replaced. In fuzzy mode an empty name matches every device.
                    if (scanCallback !== this || !(if (fuzzy) found.contains(name) else found == name)) return@post
                    names.add(found)
                    // An exact match ends the scan at once, even in fuzzy mode.
                    if (found == name) endScan(names, result.device)
                }
            }
        }
        scanEnd = Runnable { endScan(names, null) }
        try {
            adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner?.let {
                it.startScan(null, ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), callback)
                scanCallback = callback
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        // When no scan started, the end fires with no delay, so the listener still hears once,
        // with an empty list.
        handler.postDelayed(scanEnd!!, if (scanCallback == null) 0 else timeOut)
    }

    private fun endScan(names: Set<String>, device: BluetoothDevice?) {
        // Stopping first clears scanCallback, so a second exact match already posted is dropped.
        stopScan()
        listener?.onScanFinished(names.toList(), device)
    }

    private fun stopScan() {
        // The timed end is removed, so a scan that ended early is not reported twice.
        scanEnd?.let { handler.removeCallbacks(it) }
        scanEnd = null
        val callback = scanCallback ?: return
        scanCallback = null
        try {
            adapter?.takeIf { it.isEnabled }?.bluetoothLeScanner?.stopScan(callback)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
    }

    /** Connects to the bed; if it is not ready for writes within timeOut ms, the link is given up. */
    fun connect(device: BluetoothDevice, timeOut: Long) {
        // Only one bed at a time: the current link is closed and its loss reported before this one
        // starts.
        disconnect()
        val link = Connection().apply { this.device = device; state = BluetoothProfile.STATE_CONNECTING }
        // The posted callbacks run after this method when it is called on the main thread, so they
        // see link.gatt already set.
        connection = link
        try {
            // If connectGatt throws, gatt stays null and the timeout below ends the link.
            link.gatt = device.connectGatt(context, false, gattCallback)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        // The timeout ends only this link, and only if services were not found in time. For
        // example, timeOut 10000 allows 10 s for connecting and discovery.
        handler.postDelayed({ if (connection === link && link.state != BluetoothProfile.STATE_CONNECTED) lost(link) }, timeOut)
    }

    fun write(data: ByteArray): Boolean {
        val link = connection
        // There is no writable characteristic before discovery or after a loss, so the call gives
        // false.
        val characteristic = link.writable ?: return false
        characteristic.value = data
        // A true result only means the write was started.
        return link.gatt?.writeCharacteristic(characteristic) == true
    }

    fun disconnect() {
        val link = connection
        // With no link, the listener hears no loss.
        if (link.state == -1) return
        lost(link)
    }

    /** Closes the link and tells the listener, once. */
    private fun lost(link: Connection) {
        // The identity check runs this once per link, though the timeout, a disconnect callback
        // and disconnect() can all reach it.
        if (connection !== link) return
        // connection is replaced before the gatt closes, so later events from this gatt no longer
        // match.
        connection = Connection()
        link.gatt?.disconnect()
        link.gatt?.close()
        listener?.onConnectionChanged(false, link.device?.name ?: "")
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            handler.post {
                val link = connection
                // Events from any gatt but the current link's are ignored.
                if (link.gatt !== gatt) return@post
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    // Being connected is not enough: the link counts as up only once services are
                    // found.
                    gatt.discoverServices()
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // A failed status that still reports connected matches neither branch and is
                    // left to the timeout or a later disconnect.
                    lost(link)
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            handler.post {
                val link = connection
                if (link.gatt !== gatt) return@post
                // All services are searched, and the first matching characteristic in service
                // order is used.
                val characteristics = gatt.services.flatMap { it.characteristics }
                link.writable = characteristics.firstOrNull {
                    it.properties and (BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0
                }
                val notifying = characteristics.firstOrNull { it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 }
                // A bed lacking either characteristic, or refusing notification locally, is
                // dropped at once.
                if (link.writable == null || notifying == null || !gatt.setCharacteristicNotification(notifying, true)) {
                    lost(link)
                    return@post
                }
                // The bed sends notifications once the client configuration descriptor asks for them.
                notifying.getDescriptor(CLIENT_CONFIG)?.let {
                    it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gatt.writeDescriptor(it)
                }
                // Setting STATE_CONNECTED here stops the connect timeout from ending the link.
                link.state = BluetoothProfile.STATE_CONNECTED
                listener?.onConnectionChanged(true, link.device?.name ?: "")
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // The value is copied on the callback thread, before a later notification can
            // overwrite it.
            val data = characteristic.value?.clone() ?: return
            // Data from a link that is no longer current is dropped.
            handler.post { if (connection.gatt === gatt) listener?.onNotify(data) }
        }
    }

    companion object {
        /**
         * This is the standard descriptor 0x2902 in the Bluetooth base UUID.
         */
        private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        /**
         * init must run before connect, because context is lateinit and connect reads it.
         */
        private val instance = BleManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
