package com.belririo.jd_smartbed.ui.fragment.bed

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ble.BleCommand
import app.util.AppPrefs
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getBleViewModel
import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.BindBed
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.ui.activity.MainActivity
import com.belririo.jd_smartbed.ui.fragment.MainFragment
import com.belririo.jd_smartbed.ui.fragment.bed.ble.BleSearchMainFragment
import com.belririo.jd_smartbed.ui.fragment.bed.ble.NearFragment
import com.belririo.jd_smartbed.ui.fragment.bed.ble.QrCodeFragment
import com.belririo.jd_smartbed.ui.fragment.bed.wifi.ConnectedOneFragment
import com.belririo.jd_smartbed.ui.fragment.bed.wifi.SearchFragment
import com.belririo.jd_smartbed.ui.fragment.bed.wifi.SelectWiFiFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import standin.bed.BedStandIn
import standin.bed.BleBedStandIn
import standin.server.ApiServer

/**
 * Add a Wi-Fi or a Bluetooth bed: from the home screen of a stored login with no bed
 * (the real MainActivity), through the screens a user taps, against the server and bed stand-ins,
 * up to the bed bound, named and its remote at home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AddBedJobsTest.AlbumImage::class])
class AddBedJobsTest {

    /** MediaStore's getBitmap as Android runs it, the image that the Uri names (Robolectric's gives a blank one). */
    @Implements(MediaStore.Images.Media::class)
    class AlbumImage {
        companion object {
            @JvmStatic
            @Implementation
            fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap = resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        }
    }

    companion object {
        private lateinit var wifiBed: BedStandIn

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            System.setProperty("app.baseUrl", ApiServer.start())
            wifiBed = BedStandIn.start("<product-key-1>", "JDBED0007")
            wifiBed.applySettings()
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() = wifiBed.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** A user on this phone with no bed yet: signed in by SMS code and kept as the login screens keep it. */
    private fun signIn(phone: String) = runBlocking {
        getAppViewModel().clear() // what the previous test's user leaves, as a logout does
        apiService.getVerificationCode("${phone}_JD")
        val token = apiService.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "login")).data.token
        AppPrefs.setToken(token)
        AppPrefs.setLoggedIn(true)
        getAppViewModel().loginResponse.value = LoginResponse(token, apiService.getUserInfo("${phone}_JD").data)
    }

    private fun beds(phone: String): List<BindBed> = runBlocking { apiService.requestBindInfo("${phone}_JD").data }

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            // The main looper's clock runs ahead of the real one, so the screens' timers and scans end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun MainActivity.screen(): Fragment =
        supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.fragments.last()

    /** The page that [parent]'s pager or container shows, of type [T]. */
    private inline fun <reified T : Fragment> page(parent: Fragment): T = parent.childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun View.tap(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .single { (it as TextView).text.toString() == text }.tap()

    private fun View.tap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the view is drawn, its bindings done
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RecyclerView.row(text: String): View =
        (0 until childCount).map { getChildAt(it) }.single { row ->
            ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }

    /**
     * Home with no bed, then "连接智能电动床" on the empty remote, the bed type and "下一步", on a phone
     * with location on and the app allowed location and nearby devices.
     */
    private fun addBed(phone: String, type: Int): MainActivity {
        signIn(phone)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val ctrl = page<CtrlFragment>(activity.screen() as MainFragment)
        waitUntil("the empty remote") { ctrl.childFragmentManager.fragments.any { it is RemoteEmptyFragment } }
        page<RemoteEmptyFragment>(ctrl).binding.root.tap("连接智能电动床")
        chooseBedType(activity, type)
        return activity
    }

    private fun chooseBedType(activity: MainActivity, type: Int) {
        val bedType = activity.screen() as BedTypeFragment
        bedType.binding.root.findViewById<RadioButton>(type).tap()
        bedType.binding.root.tap("下一步")
    }

    /** Picks the first preset name and saves it; the app goes home, where the bed's remote shows. */
    private fun nameTheBed(activity: MainActivity, remote: Class<out Fragment>): String {
        waitUntil("the naming page") { activity.screen() is BedNameFragment }
        val naming = activity.screen() as BedNameFragment
        val name = "主卧的床"
        waitUntil("the preset names") { naming.binding.listView.childCount == 9 }
        naming.binding.listView.row(name).tap()
        naming.binding.titleView.tap()
        waitUntil("home") { activity.screen() is MainFragment }
        val ctrl = page<CtrlFragment>(activity.screen() as MainFragment)
        waitUntil("the remote") { ctrl.childFragmentManager.fragments.any { remote.isInstance(it) } }
        return name
    }

    @Test
    fun aWifiBedIsGivenTheWifiFoundBoundNamedAndItsRemoteShowsAtHome() {
        val phone = "13800000071"
        // The phone is on the home Wi-Fi.
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).apply { setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi); setActiveNetworkInfo(wifi) }
        val wifiInfo = ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("JD-Home") }
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifiInfo)

        val activity = addBed(phone, R.id.rb_wifi_1)
        // The pairing-mode video page, then the Wi-Fi page with the phone's network.
        (activity.screen() as ConnectedOneFragment).binding.root.tap("下一步")
        val wifiPage = activity.screen() as SelectWiFiFragment
        assertEquals("JD-Home", wifiPage.binding.footerView.text.toString())
        wifiPage.binding.passwordInput.setText("secret88")
        wifiPage.binding.subtitleView.tap()

        // The search gives the bed the Wi-Fi and finds it by mDNS; the server knows it by that name.
        val search = activity.screen() as SearchFragment
        waitUntil("the bed in the list") { search.binding.recyclerView.childCount == 1 }
        assertEquals("JD-Home", wifiBed.ssid())
        assertEquals("secret88", wifiBed.password())
        search.binding.recyclerView.row("JDBED0007").tap()

        val name = nameTheBed(activity, RemoteNormalFragment::class.java)
        assertEquals(listOf(BindBed("JDBED0007", name, 101, "WiFi标准款", 1, true)), beds(phone))
        waitUntil("the bed's TCP link") { getAppViewModel().wifiConnected.value }
    }

    @Test
    fun aBluetoothBedIsChosenFromTheNearbyBedsBoundAndNamed() {
        val near = listOf(BleBedStandIn("KSBT01C00081", "C0:00:00:00:00:81").register(),
            BleBedStandIn("KSBT01C00082", "C0:00:00:00:00:82").register())
        try {
            val phone = "13800000081"

            val activity = addBed(phone, R.id.rb_ble_2)
            val nearby = page<NearFragment>(activity.screen() as BleSearchMainFragment)
            waitUntil("both beds in the list") { nearby.binding.deviceList.childCount == 2 }
            nearby.binding.deviceList.row("KSBT01C00082").tap()

            val name = nameTheBed(activity, RemotePlusFragment::class.java)
            assertEquals(listOf(BindBed("KSBT01C00082", name, 104, "蓝牙按摩款", 1, true)), beds(phone))
            // Home links the tapped bed again (the search page dropped its link on leaving).
            assertEquals("KSBT01C00082", getAppViewModel().selectedBed.value.bed_info.device_id)
            waitUntil("the bed's Bluetooth link") { getAppViewModel().bleConnected.value }

            // A second bed is added while this one is chosen and linked: the scan still lists both.
            activity.findNavController(R.id.host_fragment).navigate(R.id.action_to_bedTypeFragment)
            shadowOf(Looper.getMainLooper()).idle()
            chooseBedType(activity, R.id.rb_ble_2)
            val again = page<NearFragment>(activity.screen() as BleSearchMainFragment)
            waitUntil("both beds in the list again") { again.binding.deviceList.childCount == 2 }
        } finally {
            getBleViewModel().dispatch(BleCommand.Disconnect(true))
            shadowOf(Looper.getMainLooper()).idle()
            near.forEach { it.stop() }
        }
    }

    @Test
    fun aBluetoothBedIsAddedByTheQrCodeOfAnAlbumImage() {
        val bed = BleBedStandIn("KSBT01C00091", "C0:00:00:00:00:91").register()
        try {
            val phone = "13800000091"

            val activity = addBed(phone, R.id.rb_ble_1)
            val search = activity.screen() as BleSearchMainFragment
            search.binding.root.findViewById<View>(R.id.main_bottom_menu_device).tap()
            val qr = page<QrCodeFragment>(search)
            // The album hands back a photo of the bed's QR code.
            val photo = File(app.cacheDir, "bed-qr.png")
            val matrix = QRCodeWriter().encode("KSBT01C00091", BarcodeFormat.QR_CODE, 300, 300)
            val image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
            for (x in 0 until 300) for (y in 0 until 300) image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            photo.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
            qr.binding.shareIcon.tap()
            val pick = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

            val name = nameTheBed(activity, RemoteNormalFragment::class.java)
            assertEquals(listOf(BindBed("KSBT01C00091", name, 103, "蓝牙标准款", 1, true)), beds(phone))
        } finally {
            getBleViewModel().dispatch(BleCommand.Disconnect(true))
            shadowOf(Looper.getMainLooper()).idle()
            bed.stop()
        }
    }
}
