/*
 * Drives the bed screens of MainActivity with Robolectric, against ApiServer and a Wi-Fi bed that
 * both tests share. signInWithBeds first stores a login and binds beds through the app's own
 * client. home() then opens the activity as an already signed-in user. Taps, popups and list rows
 * are found by their shown text. waitUntil lets the main looper and real time both advance, so
 * replies from the server and the bed's socket can arrive. Results are checked on screen, on the
 * server through bound(), and on the bed's recorded key frames.
 */
package com.belririo.jd_smartbed.ui.fragment.bed

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.AppPrefs
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.getWifiViewModel
import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.request.AddBedRequest
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.data.model.bean.request.ModifyBedTypeRequest
import com.belririo.jd_smartbed.ui.activity.MainActivity
import com.belririo.jd_smartbed.ui.fragment.me.MyFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import standin.bed.BedStandIn
import standin.server.ApiServer

/**
 * The bed list with its rename, and the remote, reached by taps from the
 * home screen that a stored login opens, against the API server and the Wi-Fi bed stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class BedJobsTest {

    /**
     * Class-level state: one bed serves both tests, so its key-frame log builds up across them,
     * and the remote test counts only frames after a saved index.
     */
    companion object {
        private lateinit var bed: BedStandIn

        @BeforeClass
        @JvmStatic
        fun start() {
            // The server's address goes into app.baseUrl in the class setup, ahead of every
            // request any test makes.
            System.setProperty("app.baseUrl", ApiServer.start())
            // Started once for the class with device id JDBED0001, and its settings are applied
            // before either test runs.
            bed = BedStandIn.start("<product-key-1>", "JDBED0001")
            bed.applySettings()
        }

        @AfterClass
        @JvmStatic
        fun stop() = bed.stop()
    }

    /** A stored login whose account has these Wi-Fi beds (id to type) bound; the last one is selected. */
    private fun signInWithBeds(phone: String, vararg beds: Pair<String, Int>) = runBlocking {
        // The code is requested for the "_JD"-suffixed account, read back from the server's SMS
        // log, and checked with the "login" purpose; the answer carries the token.
        apiService.getVerificationCode("${phone}_JD")
        val token = apiService.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "login")).data.token
        // The token is stored ahead of the bind calls that follow.
        AppPrefs.setToken(token)
        for ((id, type) in beds) {
            apiService.requestBedBind(id)
            apiService.bindBed(AddBedRequest("${phone}_JD", id))
            apiService.modifyBedType(ModifyBedTypeRequest(id, type))
        }
        // The user info is fetched after binding. The login is written both to AppPrefs and to the
        // shared view model, so home() opens as signed in.
        val login = LoginResponse(token, apiService.getUserInfo("${phone}_JD").data)
        AppPrefs.setUser(login)
        AppPrefs.setLoggedIn(true)
        getAppViewModel().loginResponse.value = login
    }

    /**
     * Polls for up to 5 s of wall time. Each round advances the main looper by 20 ms of fake time
     * and also sleeps 20 ms, so background replies can land. Once the deadline passes with the
     * condition still false, it fails with "waiting for <what>".
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * findViewsWithText matches on containing text and ignores case, so the filter keeps only
     * exact, shown matches.
     */
    private fun View.withText(text: String): TextView? =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && it.isShown }

    /**
     * Draining the main looper after the click lets navigation and posted work finish before the
     * next lookup.
     */
    private fun View.click() {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.tap(text: String) = (withText(text) ?: throw AssertionError("no \"$text\" on screen")).click()

    /** The open popup that shows [text]. */
    private fun popup(text: String): View =
        ShadowDialog.getShownDialogs().last { it.isShowing && it.window!!.decorView.withText(text) != null }.window!!.decorView

    /**
     * The current screen is taken to be the last fragment in the nav host's child manager.
     */
    private fun MainActivity.page(): Fragment =
        supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.fragments.last()

    private fun home(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The bed list's rows: name, "ID：…", type and the connect button's text, as shown. */
    private fun BedBindFragment.rows(): List<String> = binding.deviceList.let { list ->
        (0 until list.childCount).map(list::getChildAt).filter { it.findViewById<View?>(R.id.tvID) != null }.map { row ->
            listOf(R.id.tvName, R.id.tvID, R.id.tvType, R.id.tvConnect).joinToString(" ") { row.findViewById<TextView>(it).text }
        }
    }

    /**
     * Rows are told apart by their "ID：" text, written with the full-width colon the list shows.
     */
    private fun BedBindFragment.row(deviceId: String): View =
        binding.deviceList.let { list -> (0 until list.childCount).map(list::getChildAt).first { it.withText("ID：$deviceId") != null } }

    /**
     * The server's view, as "id name selected". An unnamed bed gives two spaces, as in "JDBED0102
     * false".
     */
    private fun bound(phone: String) = runBlocking {
        apiService.requestBindInfo("${phone}_JD").data.map { "${it.device_id} ${it.custom_name} ${it.select_status}" }
    }

    @Test
    fun theBedListRenamesDisconnectsConnectsAndDeletes() {
        val phone = "13800000051"
        signInWithBeds(phone, "JDBED0102" to 101, "JDBED0101" to 102)
        val activity = home()
        activity.findViewById<View>(R.id.navigation_me).performClick()
        // The My tab is used only once the selected bed is the last one bound.
        waitUntil("the selected bed on the My tab") { getAppViewModel().selectedBed.value.bed_info.device_id == "JDBED0101" }
        activity.page().childFragmentManager.fragments.first { it is MyFragment }.requireView().tap("我的床")
        val list = activity.page() as BedBindFragment
        waitUntil("the list") { list.rows().size == 2 }
        // Type 101 shows as WiFi标准款 and 102 as WiFi按摩款. Only the selected row offers 取消连接.
        assertEquals(listOf("智能电动床 ID：JDBED0102 床型：WiFi标准款 连接", "智能电动床 ID：JDBED0101 床型：WiFi按摩款 取消连接"), list.rows())

        // Rename: the name is cut at 20 width units (a Chinese character is 2), saved, shown in the list.
        list.row("JDBED0101").findViewById<View>(R.id.tvName).click()
        // Worked example: the 12 characters typed are 24 units, so the cut keeps the first 10,
        // "我们一家人的大床呀宝".
        val naming = activity.page() as BedNameFragment
        naming.requireView().findViewById<EditText>(R.id.etNick).setText("我们一家人的大床呀宝贝们")
        naming.requireView().tap("保存")
        // Saving returns to a new list fragment, so the page is looked up again with a safe cast
        // while navigation settles.
        waitUntil("the list again") { (activity.page() as? BedBindFragment)?.rows()?.size == 2 }
        val renamed = activity.page() as BedBindFragment
        waitUntil("the new name") { renamed.row("JDBED0101").withText("我们一家人的大床呀宝") != null }
        assertEquals(listOf("JDBED0102  false", "JDBED0101 我们一家人的大床呀宝 true"), bound(phone))

        // Disconnect: asked first, then the bed is no longer selected and the app's link to it is down.
        assertTrue(getWifiViewModel().getSocketManager()!!.isConnect)
        renamed.row("JDBED0101").findViewById<View>(R.id.tvConnect).click()
        popup("确定要取消连接当前的智能电动床吗？").tap("确定取消")
        // The leading space in " 连接" keeps "取消连接" from matching, so both rows must show plain 连接.
        waitUntil("the disconnect") { renamed.rows().count { it.endsWith(" 连接") } == 2 && !getWifiViewModel().getSocketManager()!!.isConnect }
        // After the disconnect, no bed is selected and the device id is empty.
        assertEquals("", getAppViewModel().selectedBed.value.bed_info.device_id)
        assertEquals(listOf("JDBED0102  false", "JDBED0101 我们一家人的大床呀宝 false"), bound(phone))

        // Connect the other bed: selected on the server, the app's link to it comes up.
        renamed.row("JDBED0102").findViewById<View>(R.id.tvConnect).click()
        waitUntil("the connection") { getWifiViewModel().getSocketManager()?.isConnect == true && renamed.rows()[0].endsWith("取消连接") }
        assertEquals("JDBED0102", getAppViewModel().selectedBed.value.bed_info.device_id)

        // Delete the renamed bed: asked first, then unbound and gone from the list.
        renamed.row("JDBED0101").findViewById<View>(R.id.tvDelete).click()
        popup("确定删除该智能电动床吗？").tap("确定删除")
        waitUntil("the deletion") { renamed.rows().size == 1 }
        // Only JDBED0102 remains, and it is still selected.
        assertEquals(listOf("JDBED0102  true"), bound(phone))
    }

    @Test
    fun aRemoteKeyReachesTheBedAndItsMassageStatusShows() {
        // A single bed of type 102, which is therefore the selected one.
        signInWithBeds("13800000052", "JDBED0201" to 102)
        val activity = home()
        // The phone is on Wi-Fi, as the remote requires.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        // The remote's massage view must exist along with the Wi-Fi flag before any key is
        // pressed.
        waitUntil("the bed's link") { getAppViewModel().wifiConnected.value && activity.findViewById<View?>(R.id.rlHeadMassage) != null }

        // The touch goes at (0,0) with zero times straight to the view's dispatch, then the looper
        // is drained so the handlers run.
        fun press(id: Int, action: Int) {
            activity.findViewById<View>(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Counts frames after index from whose second entry equals the given key value.
        fun framesSince(from: Int, key: Long) = bed.keyFrames().drop(from).count { it[1] == key }
        // A held motor key repeats until it is released; a massage key goes once (as two frames).
        var from = bed.keyFrames().size
        // The key stays down until at least 5 matching frames have reached the bed.
        press(R.id.headUp, MotionEvent.ACTION_DOWN)
        waitUntil("the held key's repeats") { framesSince(from, 0x01) >= 5 }
        press(R.id.headUp, MotionEvent.ACTION_UP)
        // The bed's head position has moved above 0 while the key was held.
        assertTrue(bed.headPosition() > 0)

        // A new start index, so the frames from the held key are left out of the next count.
        from = bed.keyFrames().size
        press(R.id.rlHeadMassage, MotionEvent.ACTION_DOWN)
        press(R.id.rlHeadMassage, MotionEvent.ACTION_UP)
        // The shown level comes back from the bed's status, at level 1.
        waitUntil("the massage status") { activity.findViewById<TextView>(R.id.tvHeadLevel).text.toString() == "1档" }
        assertEquals(1, bed.headLevel())
        // A pause so any late frame would arrive before the exact count of 2.
        Thread.sleep(500)
        assertEquals(2, framesSince(from, 0x800))
        // The foot massage stays off, the timer shows 10 minutes, and the bed rejected no frame.
        assertEquals("关闭", activity.findViewById<TextView>(R.id.tvFootLevel).text.toString())
        assertEquals("10分钟", activity.findViewById<TextView>(R.id.tvTimer).text.toString())
        assertEquals(0, bed.badFrames())
    }
}
