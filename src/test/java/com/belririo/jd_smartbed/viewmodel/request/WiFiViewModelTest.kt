package com.belririo.jd_smartbed.viewmodel.request

import android.os.Looper
import app.ble.WifiCommand
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getWifiViewModel
import com.belririo.jd_smartbed.viewmodel.state.DeviceEvent
import org.json.JSONArray
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.bed.BedStandIn

/** WiFiViewModel against the Wi-Fi bed stand-in: found by mDNS, given the Wi-Fi, driven by frames. */
@RunWith(RobolectricTestRunner::class)
class WiFiViewModelTest {

    /**
     * One bed for the whole class: its running key and bad frame count carry over between the two
     * tests, in either order.
     */
    companion object {
        private lateinit var bed: BedStandIn

        @BeforeClass
        @JvmStatic
        fun bedOn() {
            bed = BedStandIn.start("<product-key-1>", "JDBED0001")
            bed.applySettings()
        }

        @AfterClass
        @JvmStatic
        fun bedOff() = bed.stop()
    }

    /** Lets the main thread run until the condition holds (the socket's events arrive there). */
    private fun until(ms: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!condition()) {
            // Fails only once the deadline has passed with the condition still false.
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            // idle() runs only what is already posted to the main looper; the sleep gives the
            // socket threads real time to post more.
            Thread.sleep(20)
        }
    }

    @Test
    fun theBedIsFoundAndGetsTheWifiCredentials() {
        getAppViewModel().wifiPassword.value = "secret88"
        getWifiViewModel().dispatch(WifiCommand.StartEasyLink)
        getWifiViewModel().dispatch(WifiCommand.StartMdnsSearch)
        // The found device and the password can arrive in either order, so this waits for both.
        until { getWifiViewModel().uiState.value is DeviceEvent.FindDevice && bed.password() != null }
        val found = JSONArray((getWifiViewModel().uiState.value as DeviceEvent.FindDevice).data)
        assertEquals("JDBED0001", found.getJSONObject(0).getString("Devicename"))
        assertEquals("secret88", bed.password())
        getWifiViewModel().dispatch(WifiCommand.StopMdnsSearch)
        getWifiViewModel().dispatch(WifiCommand.StopEasyLink)
    }

    @Test
    fun keyFramesPassTheBedsChecksAndItsStatusBecomesMassageLevels() {
        getWifiViewModel().dispatch(WifiCommand.Connect("192.168.1.20"))
        until { getAppViewModel().wifiConnected.value }

        // The head massage key: level 1 (code 01), timer 10 minutes = 60000 in the frame's 10 ms units.
        getWifiViewModel().dispatch(WifiCommand.SendSingle(0x800))
        until { (getWifiViewModel().uiState.value as? DeviceEvent.FreshMassageLevel)?.headLevel == 0x01 }
        val status = getWifiViewModel().uiState.value as DeviceEvent.FreshMassageLevel
        assertEquals(0x00, status.footLevel)
        // 600 s is 60000 in 10 ms units; the lower bound lets the timer run down up to 1000 units
        // (10 s) before the status is read.
        assertTrue(status.time in 59000..60000)

        // A repeated key runs the motor; stopping the repeat sends the zero frame, which stops it
        // sooner than the bed's own 500 ms timeout.
        getWifiViewModel().dispatch(WifiCommand.SendRepeat(0x01))
        until { bed.runningKey() == 0x01 }
        getWifiViewModel().dispatch(WifiCommand.StopRepeat)
        // 300 ms is under the bed's 500 ms timeout, so this passes only if the zero frame stopped
        // the key.
        until(300) { bed.runningKey() == 0 }
        assertEquals(0, bed.badFrames())
        getWifiViewModel().dispatch(WifiCommand.Disconnect)
    }
}
