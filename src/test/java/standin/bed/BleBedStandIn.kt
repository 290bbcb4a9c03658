package standin.bed

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Stand-in for a Bluetooth bed (types 103/104), in Robolectric's Bluetooth shadows. register()
 * switches the phone's Bluetooth on and lets LE scans find the bed under its device id; a GATT
 * connection to it gets one service with a writable and a notifying characteristic. Each frame
 * written to it runs by the Wi-Fi bed's rules (BedStandIn.frame), except that over Bluetooth a key
 * runs until the zero frame or until the link drops; each write is answered by the status
 * notification A5 0B 00 hi lo 00 head foot 00 00 CS: [3..4] the timer left in seconds,
 * big-endian, [6] and [7] the head and foot massage level codes (01/03/06), CS = ~(bytes 1..9).
 */
class BleBedStandIn(val deviceId: String, private val address: String) {
    val bed: BedStandIn = BedStandIn.start("<product-key-1>", deviceId)
    private val keepAlive = Executors.newSingleThreadScheduledExecutor()
    /**
     * The last accepted key frame while its key runs, null otherwise; the keep-alive resends it.
     */
    @Volatile private var running: ByteArray? = null

    fun register(): BleBedStandIn {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        Shadow.extract<ShadowBluetoothAdapter>(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(address)
        Shadow.extract<ShadowBluetoothDevice>(device).setName(deviceId)
        // Every connectGatt to this device is handed to accept, which builds the GATT side of the
        // bed.
        Shadow.extract<ShadowBluetoothDevice>(device).setGattConnectionInterceptor(::accept)
        // The only scan result; RSSI -50, timestamp 0.
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, null, -50, 0))
        // Resending every 100 ms stays under the bed's 500 ms timeout, so a key keeps running
        // until the zero frame or the link drops.
        keepAlive.scheduleAtFixedRate({ synchronized(this) { running?.let(bed::frame) } }, 100, 100, TimeUnit.MILLISECONDS)
        return this
    }

    fun stop() {
        // The keep-alive is shut down first, so no resend reaches the bed after it has stopped.
        keepAlive.shutdownNow()
        bed.stop()
    }

    private fun accept(gatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        val write = BluetoothGattCharacteristic(uuid(0xFFE1), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        val notify = BluetoothGattCharacteristic(uuid(0xFFE2), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        notify.addDescriptor(BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE))
        val service = BluetoothGattService(uuid(0xFFE0), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        service.addCharacteristic(write)
        service.addCharacteristic(notify)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        val app = shadow.gattCallback
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                // A dropped link stops the running key before the app hears of the disconnect.
                if (newState == BluetoothProfile.STATE_DISCONNECTED) receive(STOP_FRAME)
                app.onConnectionStateChange(gatt, status, newState)
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = app.onServicesDiscovered(gatt, status)

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
                app.onDescriptorWrite(gatt, descriptor, status)

            @Deprecated("Deprecated in Java")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(gatt, characteristic, status)
                // The frame is applied before the notification is built, so the status shows its
                // effect.
                receive(characteristic.value)
                notify.value = status()
                app.onCharacteristicChanged(gatt, notify, notify.value)
            }
        })
        // The bed accepts the connection, as a device answers after connectGatt returns.
        Handler(Looper.getMainLooper()).post { shadow.notifyConnection(address) }
    }

    // One at a time with the keep-alive, so a key frame it resends can't land after the zero frame.
    private fun receive(frame: ByteArray) = synchronized(this) {
        val bad = bed.badFrames()
        bed.frame(frame)
        // Only 14-byte frames with [1] = 0x03 that the bed accepted (bad count unchanged) set
        // running; one that leaves no key running, such as the zero frame, clears it.
        if (bed.badFrames() == bad && frame.size == 14 && frame[1] == 0x03.toByte()) running = frame.takeIf { bed.runningKey() != 0 }
    }

    private fun status(): ByteArray {
        // E.g. 599001 ms + 999 = 600000, which is 600 s; 0 ms stays 0.
        val seconds = ((bed.timerLeftMs() + 999) / 1000).toInt() // a started second counts
        val f = byteArrayOf(0xA5.toByte(), 0x0B, 0, (seconds shr 8).toByte(), seconds.toByte(), 0,
            bed.headLevel().toByte(), bed.footLevel().toByte(), 0, 0, 0)
        // The sum of signed bytes gives the same low byte. E.g. 0B+02+58+01 = 0x66, so CS = ~0x66
        // = 0x99.
        f[10] = f.slice(1..9).sum().inv().toByte()
        return f
    }

    private companion object {
        val STOP_FRAME = byteArrayOf(0xAA.toByte(), 0x03, 0x00, 0x0A, 0x00, 0x04, 0x01, 0, 0, 0, 0, 0xFA.toByte(), 0xF3.toByte(), 0x55)

        /**
         * A 16-bit short UUID in the Bluetooth base UUID: 0xFFE1 gives
         * 0000ffe1-0000-1000-8000-00805f9b34fb.
         */
        fun uuid(short: Int): UUID = UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", short))
    }
}
