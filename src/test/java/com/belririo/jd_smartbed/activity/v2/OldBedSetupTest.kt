/*
 * Tests adding and managing Wi-Fi beds by starting each screen with the intent its entry point
 * uses and following the screens it opens. withBed runs a pairing bed under a given device id for
 * the length of one test and stops it even when an assertion fails. onWifi makes the phone report
 * a connected Wi-Fi named JD-Home. Robolectric shadows switch location on and off and grant or
 * withhold permissions. Server state is checked through steps.bed and steps.beds after each flow.
 * Each test signs in its own numbers and binds its own device ids, and ApiServer is started again
 * before every test, so no test depends on another's accounts or beds.
 */
package com.belririo.jd_smartbed.activity.v2

import android.Manifest
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.activity.MainActivity
import com.belririo.jd_smartbed.activity.v2.config.ConnectOneActivity
import com.belririo.jd_smartbed.activity.v2.config.SearchActivity
import com.belririo.jd_smartbed.activity.v2.config.SelectWiFiActivity
import com.belririo.jd_smartbed.util.http.AliFunction
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import standin.bed.BedStandIn
import standin.server.ApiServer

/**
 * The older version's bed set-up: a Wi-Fi bed given the Wi-Fi, found, bound, typed and named through
 * the old search; the bed list; a bed's detail. Each screen starts from the intent the old code
 * starts it with (JumpUtils), against the server and Wi-Fi bed stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class OldBedSetupTest {

    /**
     * One helper for the whole test class instance; its app, start, next, back, confirm, awaiting,
     * waitUntil, signIn, bindBed and bed are used through with(steps).
     */
    private val steps = OldBedSteps()

    @Before
    fun server() {
        // Set before each test; the type-screen test overwrites it mid-test, and the next test's
        // @Before sets it again.
        System.setProperty("app.baseUrl", ApiServer.start())
    }

    @After
    fun closeScreens() = steps.closeAll()

    /** A Wi-Fi bed in pairing mode on this machine (its product key is the one the old search keeps). */
    private fun <T> withBed(name: String, job: (BedStandIn) -> T): T {
        // The product key is passed as is together with the device id; applySettings is called
        // before the job runs.
        val bed = BedStandIn.start("a1FzXdvmqP5", name)
        bed.applySettings()
        try {
            return job(bed)
        } finally {
            // Stopping in finally releases the bed even when an assertion inside the job fails.
            bed.stop()
        }
    }

    /** The phone is on the home Wi-Fi. */
    private fun onWifi() {
        // Both the per-type and the active network are set to a connected, available Wi-Fi
        // network, so a check through either call sees Wi-Fi.
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(steps.app.getSystemService(ConnectivityManager::class.java)).apply { setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi); setActiveNetworkInfo(wifi) }
        // The SSID given here is what the Wi-Fi screen must show and what the bed must later
        // report.
        shadowOf(steps.app.getSystemService(WifiManager::class.java)).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("JD-Home") })
    }

    /**
     * Only rows currently laid out as children are searched; single() fails on no match and on two
     * rows with the same id, so each test uses distinct device ids.
     */
    private fun RecyclerView.row(device: String): View = (0 until childCount).map { getChildAt(it) }
        .single { it.findViewById<TextView>(R.id.tv_bed_id).text.toString() == "ID：$device" }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Clicks the one row whose JSON bed_type equals the name; single() fails if the type is
     * missing or repeated. The view is null and the id 0, since only the position is used.
     */
    private fun ListView.choose(type: String) = performItemClick(null,
        (0 until adapter.count).single { (adapter.getItem(it) as JSONObject).getString("bed_type") == type }, 0)

    @Test
    fun aWifiBedIsGivenTheWifiFoundBoundTypedAndNamed() = withBed("JDBED0201") { bed ->
        with(steps) {
            signIn("13800000201")
            // GPS on and both location permissions granted, so the set-up's checks pass straight
            // to the Wi-Fi screen.
            shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            onWifi()

            // The My page's "add a bed" (JumpUtils.goAddBed): the beep heard, next; the Wi-Fi's password.
            val one = start(ConnectOneActivity::class.java)
            // The box is checked before next is tapped.
            one.findViewById<CheckBox>(R.id.cb_heared).isChecked = true
            one.findViewById<View>(R.id.tv_next).tap()
            val wifiPage = next(SelectWiFiActivity::class.java)
            assertEquals("JD-Home", wifiPage.findViewById<TextView>(R.id.tv_ssid).text.toString())
            wifiPage.findViewById<EditText>(R.id.et_password).setText("secret88")
            wifiPage.findViewById<View>(R.id.tv_next).tap()

            // The search hands the bed the Wi-Fi (EasyLink), finds it (mDNS) and lists it as the server knows it.
            val search = next(SearchActivity::class.java)
            val list = search.findViewById<RecyclerView>(R.id.rv_beds)
            waitUntil("the bed in the list") { list.childCount == 1 }
            // The bed received the SSID and the typed password during the search.
            assertEquals("JD-Home", bed.ssid())
            assertEquals("secret88", bed.password())
            assertEquals("发现新床", search.findViewById<View>(R.id.toolbar).text(R.id.tv_title))
            list.row("JDBED0201").findViewById<View>(R.id.bt_bind).tap()

            // Bound and in use, it is typed ("下一步") and named, and the app goes home.
            val type = next(BedTypeActivity::class.java)
            val types = type.findViewById<ListView>(R.id.lv_types)
            // Four types come from the server; choose fails if the wanted one is not among them.
            waitUntil("the types") { types.adapter.count == 4 }
            assertEquals("下一步", type.findViewById<TextView>(R.id.bt_confirm).text.toString())
            types.choose("WiFi按摩款")
            type.findViewById<View>(R.id.bt_confirm).tap()
            val naming = next(SetBedNameActivity::class.java)
            // The first preset name button fills in the name, which is read back as 主卧 in the
            // bed's record below.
            naming.findViewById<View>(R.id.tv_name_1).tap()
            naming.findViewById<View>(R.id.bt_confirm).tap()
            assertEquals(MainActivity::class.java.name, nextTarget())
            assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
            val bound = bed("JDBED0201")!!
            // One list compares name, type and in-use flag at once, so a failure shows all three
            // values.
            assertEquals(listOf("主卧", "WiFi按摩款", true), listOf(bound.getString("custom_name"), bound.getString("bed_type"), bound.getBoolean("select_status")))
        }
    }

    /** A dialog on screen that shows [text]. */
    private fun dialog(text: String) = ShadowDialog.getShownDialogs().last { d ->
        d.isShowing && ArrayList<View>().also { d.window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    }

    @Test
    fun theSearchWantsLocationAndWifiAndGivesUpWithoutABed() {
        with(steps) {
            signIn("13800000251")
            // Permissions are granted but GPS is switched off below, so the location prompt
            // depends on the provider alone.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val one = start(ConnectOneActivity::class.java)
            one.findViewById<CheckBox>(R.id.cb_heared).isChecked = true
            // Location off, then on but off Wi-Fi: each is asked for and the set-up waits.
            val location = shadowOf(app.getSystemService(LocationManager::class.java))
            location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
            one.findViewById<View>(R.id.tv_next).tap()
            dialog("“京造好眠”请求打开GPS")
            location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            one.findViewById<View>(R.id.tv_next).tap()
            dialog("手机未连接Wi-Fi，请先连接家中的Wi-Fi")
            // Neither prompt started the next screen.
            assertNull(shadowOf(one).peekNextStartedActivity())

            // On Wi-Fi, with no bed in pairing mode, the search gives up after 90 s: back to step one.
            onWifi()
            one.findViewById<View>(R.id.tv_next).tap()
            // The Wi-Fi screen is passed with an empty password field.
            next(SelectWiFiActivity::class.java).findViewById<View>(R.id.tv_next).tap()
            next(SearchActivity::class.java)
            // 91 s of looper time is one second past the timeout, with no bed in pairing mode.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91))
            dialog("搜索超时").findViewById<View>(R.id.bt_confirm).performClick()
            assertEquals(ConnectOneActivity::class.java.name, nextTarget())
        }
    }

    @Test
    fun aBedBoundByAnotherAccountIsListedAsBoundAndRefused() = withBed("JDBED0211") {
        with(steps) {
            signIn("13800000211")
            // The bed is bound to the first account, then the second signs in and searches while
            // the pairing bed runs.
            bindBed("JDBED0211")
            signIn("13800000212")
            onWifi()
            // SelectWiFiActivity's next (JumpUtils.goToNewBed) with the Wi-Fi's password.
            val search = start(SearchActivity::class.java, android.content.Intent(app, SearchActivity::class.java).putExtra("password", "secret88"))
            val list = search.findViewById<RecyclerView>(R.id.rv_beds)
            waitUntil("the bed in the list") { list.childCount == 1 }
            val row = list.row("JDBED0211")
            assertEquals("已绑定", row.text(R.id.bt_bind))
            row.findViewById<View>(R.id.bt_bind).tap()
            waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "该床已被他人绑定" }
            assertNull(shadowOf(search).peekNextStartedActivity())
            // The refusal leaves the second account with no beds.
            assertEquals(0, beds().length())
        }
    }

    @Test
    fun theTypeScreenWantsATypeFromTheServersList() {
        with(steps) {
            signIn("13800000221")
            // type = 0 gives the first bed a type id the server's list does not hold, while the
            // second bed keeps the default type.
            bindBed("JDBED0221", type = 0)
            bindBed("JDBED0222")
            // A bed whose type the list lacks (none yet) is taken into use from the list: no type is chosen.
            val list = start(AllBedActivity::class.java).findViewById<RecyclerView>(R.id.rv_beds)
            waitUntil("the beds") { list.childCount == 2 }
            list.row("JDBED0221").findViewById<View>(R.id.bt_bind_or_unbind).tap()
            confirm("确认绑定该床吗？")
            val type = next(BedTypeActivity::class.java)
            val types = type.findViewById<ListView>(R.id.lv_types)
            waitUntil("the types") { types.adapter.count == 4 }
            type.findViewById<View>(R.id.bt_confirm).tap()
            assertEquals("请选择床型", ShadowToast.getTextOfLatestToast())
            // Without a chosen type the confirm is refused and the bed's type id stays 0.
            assertEquals(0, bed("JDBED0221")!!.getInt("bed_type_id"))

            // Without an answer from the server the list holds the one built-in type.
            System.setProperty("app.baseUrl", "http://127.0.0.1:1/app-api/")
            leaveAndReturn()
            waitUntil("the built-in type") { ShadowToast.getTextOfLatestToast() == "网络开小差了" }
            // The failed load leaves one built-in entry in the list.
            assertEquals(listOf("4177"), (0 until types.adapter.count).map { (types.adapter.getItem(it) as JSONObject).getString("bed_type") })
        }
    }

    @Test
    fun aBedIsDeletedAndASharedOneTakenIntoUseFromTheList() {
        with(steps) {
            // JDBED0231 is another account's, shared with this one.
            signIn("13800000233")
            // The shared bed has type 102, which the list shows as WiFi按摩款.
            bindBed("JDBED0231", type = 102)
            val number = JSONObject(awaiting(167) { AliFunction.getAuthNumber(app, "13800000233", "JDBED0231") }.single().message as String).getString("number")
            signIn("13800000231")
            assertEquals(0, awaiting(158) { AliFunction.setAuthorization(app, number, "13800000231") }.single().code)
            // The custom name is set for the receiving account, which is why its row and later the
            // naming screen show 次卧.
            assertEquals(0, awaiting(160) { AliFunction.modifyBedCustomName(app, "13800000231", "JDBED0231", "次卧") }.single().code)
            bindBed("JDBED0232")
            // The My page's "all beds" (JumpUtils.goAllBed): the bed in use first marked, the other to bind.
            val list = start(AllBedActivity::class.java).findViewById<RecyclerView>(R.id.rv_beds)
            waitUntil("the beds") { list.childCount == 2 }
            // The bed bound last by this account is the one marked in use.
            assertEquals(View.VISIBLE, list.row("JDBED0232").findViewById<View>(R.id.tv_now).visibility)
            assertEquals(listOf("次卧", "床型：WiFi按摩款", "绑定"), listOf(R.id.tv_bed_name, R.id.tv_bed_type, R.id.bt_bind_or_unbind).map { list.row("JDBED0231").text(it) })

            list.row("JDBED0232").findViewById<View>(R.id.bt_delete).tap()
            confirm("确认删除该床吗？")
            // Deleting the in-use bed leaves only the shared one, which is then taken into use
            // from its row.
            waitUntil("the bed gone") { list.childCount == 1 }
            list.row("JDBED0231").findViewById<View>(R.id.bt_bind_or_unbind).tap()
            confirm("确认绑定该床吗？")

            // Its type confirmed, its name kept, home.
            val type = next(BedTypeActivity::class.java)
            // The bed's current type is accepted as it is, without choosing from the list.
            type.findViewById<View>(R.id.bt_confirm).tap()
            val naming = next(SetBedNameActivity::class.java)
            assertEquals("次卧", naming.findViewById<EditText>(R.id.et_name).text.toString())
            naming.findViewById<View>(R.id.bt_confirm).tap()
            assertEquals(MainActivity::class.java.name, nextTarget())
            val left = beds()
            assertEquals(1, left.length())
            // Only the shared bed remains, now in use and with its type unchanged.
            assertEquals(listOf("JDBED0231", true, "WiFi按摩款"), listOf("device_id", "select_status", "bed_type").map { left.getJSONObject(0).get(it) })
        }
    }

    @Test
    fun aBedIsRenamedRetypedStoppedAndDeletedInItsDetail() {
        with(steps) {
            signIn("13800000241")
            bindBed("JDBED0241")
            // The second bed gets a name so a rename of the first can be shown not to touch it.
            bindBed("JDBED0242", name = "客房")
            // From the list, the bed not in use: its detail.
            val list = start(AllBedActivity::class.java).findViewById<RecyclerView>(R.id.rv_beds)
            waitUntil("the beds") { list.childCount == 2 }
            list.row("JDBED0241").findViewById<View>(R.id.cl_type).performClick()
            var detail = next(BedDetailActivity::class.java)
            waitUntil("the bed's detail") { detail.window.decorView.text(R.id.tv_bed_type) == "WiFi标准款" }
            assertEquals("JDBED0241", detail.window.decorView.text(R.id.tv_bed_id))
            // INVISIBLE, not GONE: the stop button keeps its space on the detail of a bed that is
            // not in use.
            assertEquals(View.INVISIBLE, detail.findViewById<View>(R.id.bt_unselect).visibility)

            detail.findViewById<View>(R.id.ly_name).tap()
            val naming = next(SetBedNameActivity::class.java)
            assertEquals("床的名称", naming.findViewById<TextView>(R.id.tv_title).text.toString())
            naming.findViewById<View>(R.id.tv_name_2).tap()
            naming.findViewById<View>(R.id.bt_confirm).tap()
            // back() returns the screen under the naming one, so the detail is taken again from
            // its result.
            detail = back() as BedDetailActivity
            waitUntil("the new name") { detail.window.decorView.text(R.id.tv_bed_name) == "次卧" }
            assertEquals("客房", bed("JDBED0242")!!.getString("custom_name"))

            detail.findViewById<View>(R.id.ly_type).tap()
            val type = next(BedTypeActivity::class.java)
            val types = type.findViewById<ListView>(R.id.lv_types)
            waitUntil("the types") { types.adapter.count == 4 }
            // Opened from the detail the type screen's button reads 完成, unlike 下一步 during set-up.
            assertEquals("完成", type.findViewById<TextView>(R.id.bt_confirm).text.toString())
            types.choose("WiFi按摩款")
            type.findViewById<View>(R.id.bt_confirm).tap()
            detail = back() as BedDetailActivity
            waitUntil("the new type") { detail.window.decorView.text(R.id.tv_bed_type) == "WiFi按摩款" }

            detail.findViewById<View>(R.id.tv_delete).tap()
            confirm("确认删除该床吗？")
            waitUntil("the detail to close") { detail.isFinishing }
            assertNull(bed("JDBED0241"))

            // The bed in use is left idle from its detail: back to the list.
            back()
            waitUntil("the list without it") { list.childCount == 1 }
            list.row("JDBED0242").findViewById<View>(R.id.cl_type).performClick()
            detail = next(BedDetailActivity::class.java)
            waitUntil("the bed's detail") { detail.window.decorView.text(R.id.tv_bed_name) == "客房" }
            // The in-use bed's detail shows the stop button.
            assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.bt_unselect).visibility)
            detail.findViewById<View>(R.id.bt_unselect).tap()
            confirm("确认解除绑定吗？")
            assertEquals(AllBedActivity::class.java.name, nextTarget())
            // Stopping keeps the bed bound but clears its in-use flag and returns to the list.
            assertFalse(bed("JDBED0242")!!.getBoolean("select_status"))
        }
    }
}
