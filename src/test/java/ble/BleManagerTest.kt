package ble

import android.bluetooth.BluetoothDevice
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belririo.jetpackmvvm.base.BaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import protocol.BedInstructionBuilder
import standin.bed.BleBedStandIn
import java.time.Duration

/** The Bluetooth link to the BLE bed stand-in: found by name, connected, driven by frames. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class BleManagerTest {

    private val bed = BleBedStandIn("KSBT01C00001", "C0:00:00:00:00:01").register()
    private val manager = BleManager.getInstance().apply { init(ApplicationProvider.getApplicationContext()) }
    private val heard = mutableListOf<Any>()

    init {
        manager.listener = object : BleManager.Listener {
            override fun onScanFinished(names: List<String>, device: BluetoothDevice?) {
                heard.add(names)
                device?.let { manager.connect(it, 6000) }
            }

            override fun onConnectionChanged(connected: Boolean, name: String) {
                heard.add("$name ${if (connected) "connected" else "lost"}")
            }

            override fun onNotify(data: ByteArray) {
                heard.add(data)
            }
        }
    }

    @After
    fun bedOff() {
        manager.disconnect()
        bed.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theBedIsFoundByItsIdAndRunsAKeyUntilTheStopFrame() {
        manager.scan("KSBT01C00001", 8000, true)
        idle()
        assertEquals(listOf(listOf("KSBT01C00001"), "KSBT01C00001 connected"), heard)

        manager.write(BedInstructionBuilder.buildInstruct(0x800))
        idle()
        // The head massage key: level 1 (code 01) with the 10-minute timer, in the bed's answer.
        val status = heard.last() as ByteArray
        assertEquals(listOf(0xA5, 0x0B, 0x02, 0x58, 0x01, 0x00), listOf(0, 1, 3, 4, 6, 7).map { status[it].toInt() and 0xff })

        manager.write(BedInstructionBuilder.buildInstruct(0x01))
        Thread.sleep(800)
        assertEquals(0x01, bed.bed.runningKey())
        manager.write(BedInstructionBuilder.buildInstruct(0))
        assertEquals(0, bed.bed.runningKey())
        assertTrue(bed.bed.headPosition() > 0)

        manager.write(BedInstructionBuilder.buildCheck())
        assertEquals(0, bed.bed.badFrames())
    }

    @Test
    fun aBedThatIsNotNearIsNotConnected() {
        manager.scan("KSBT01C00002", 8000, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000))
        assertEquals(listOf(emptyList<String>()), heard)
        assertEquals(-1, manager.connection.state)
    }
}
