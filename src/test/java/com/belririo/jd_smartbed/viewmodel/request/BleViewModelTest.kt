/*
 * Each test dispatches commands to the Bluetooth view model and then idles Robolectric's main
 * looper, so the callbacks queued on the main thread run before the assertions. The bed is
 * registered when each test instance is built. The init block records every app event in
 * statusEvents, so each connect result can be checked in order. After each test, a disconnect and
 * bed.stop() end the link and the bed's repeating frame task.
 */
package com.belririo.jd_smartbed.viewmodel.request

import android.os.Looper
import app.ble.AppEvents
import app.ble.BleCommand
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getBleViewModel
import com.belririo.jd_smartbed.app.getEventViewModel
import com.belririo.jd_smartbed.viewmodel.state.BleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import protocol.BedInstructionBuilder
import standin.bed.BleBedStandIn
import java.time.Duration

/** BleViewModel drives the Bluetooth bed stand-in: connect by device id, keys, the bed's status. */
@RunWith(RobolectricTestRunner::class)
class BleViewModelTest {

    /**
     * register() runs in the field initializer, so every test instance gets its own bed, already
     * found by LE scans at this address.
     */
    private val bed = BleBedStandIn("KSBT01C00001", "C0:00:00:00:00:01").register()
    private val statusEvents = mutableListOf<AppEvents>()

    init {
        // The collector runs on the main dispatcher, so it records events only while the main
        // looper is idled, as send() and the tests do.
        CoroutineScope(Dispatchers.Main.immediate).launch { getEventViewModel().events.collect { statusEvents.add(it) } }
    }

    @After
    fun bedOff() {
        getBleViewModel().dispatch(BleCommand.Disconnect(true))
        shadowOf(Looper.getMainLooper()).idle()
        bed.stop()
    }

    private fun send(command: BleCommand) {
        getBleViewModel().dispatch(command)
        // Idling runs the posted work, such as the bed's notifyConnection posted in accept(), so
        // connection state is settled when send() returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theBedIsConnectedByItsIdDrivenByKeysAndShowsItsMassageStatus() {
        send(BleCommand.Connect("KSBT01C00001", 6000L))
        assertTrue(getAppViewModel().bleConnected.value)
        assertEquals(listOf(AppEvents.BleStatusEvent(true, "KSBT01C00001")), statusEvents)

        // The head massage key: level 1 (code 01) with the 10-minute timer (600 s) in the answer.
        send(BleCommand.WriteLong(BedInstructionBuilder.buildInstruct(0x800)))
        val status = (getBleViewModel().events.value as BleEvent.NotifData).data
        // This picks bytes 0, 1, 3, 4, 6 and 7: header A5, length 0B, timer 0x0258 = 600 s, head
        // level 01 and foot level 00.
        assertEquals(listOf(0xA5, 0x0B, 0x02, 0x58, 0x01, 0x00), listOf(0, 1, 3, 4, 6, 7).map { status[it].toInt() and 0xff })

        // A held key runs until Stop sends the zero frame; every frame passed the bed's checks.
        send(BleCommand.Write(BedInstructionBuilder.buildInstruct(0x01)))
        // A real-time sleep lets the bed's keep-alive executor, which fires every 100 ms, resend
        // the key frame several times before Stop.
        Thread.sleep(800)
        assertEquals(0x01, bed.bed.runningKey())
        send(BleCommand.Stop)
        assertEquals(0, bed.bed.runningKey())
        assertTrue(bed.bed.headPosition() > 0)
        send(BleCommand.Write(BedInstructionBuilder.buildCheck()))
        assertEquals(0, bed.bed.badFrames())
    }

    @Test
    fun aBedThatIsNotNearFailsTheConnect() {
        getBleViewModel().dispatch(BleCommand.Connect("KSBT01C00002", 6000L))
        // Idling for 6000 ms matches the connect timeout passed above, so the scan ends without
        // finding the device id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000))
        assertTrue((getBleViewModel().events.value as BleEvent.ScanList).data.isEmpty())
        assertFalse(getAppViewModel().bleConnected.value)
        assertEquals(listOf(AppEvents.BleStatusEvent(false, "KSBT01C00002")), statusEvents)
    }
}
