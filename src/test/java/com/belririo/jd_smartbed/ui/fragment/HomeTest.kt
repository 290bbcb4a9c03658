/*
 * Builds the real MainActivity for users signed in by SMS against a locally started API server and
 * a bed started by BedStandIn, then drives it with taps and looper time. One test keeps the
 * session alive across a short token lifetime through the home screen's refreshes. Others check
 * that the centre card answers a touch with the not-connected popup, that a published newer
 * version shows the update popup, and that a second user accepts a shared bed from a scanned
 * number. The waiting helpers advance the main looper and real time together, since the server's
 * tokens expire by the wall clock.
 */
package com.belririo.jd_smartbed.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.AppPrefs
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.event.AppViewModel
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.request.AddBedRequest
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.data.model.bean.request.ModifyBedTypeRequest
import com.belririo.jd_smartbed.ui.activity.MainActivity
import com.belririo.jd_smartbed.ui.fragment.me.CaptureFragment
import com.belririo.jd_smartbed.ui.fragment.me.FeedBackFragment
import com.huawei.hms.ml.scan.HmsScan
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.bed.BedStandIn
import standin.server.ApiServer

/**
 * The home screen a stored login reaches: the session it resumes, its bottom bar, the update
 * popup, and a shared bed accepted from the My page's scan row; against the server and bed stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    companion object {
        /**
         * Shared by all tests in the class: started once before them and stopped after them.
         */
        private lateinit var bed: BedStandIn

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            System.setProperty("app.baseUrl", ApiServer.start())
            bed = BedStandIn.start("<product-key-1>", "JDBED0013")
            bed.applySettings()
        }

        @AfterClass
        @JvmStatic
        fun stopBed() = bed.stop()
    }

    /** A login by SMS code, kept as the login screens keep it, in an app that holds no other session. */
    private fun signIn(phone: String): LoginResponse = runBlocking {
        // Clearing first drops the previous test's session, so this user is the only one held.
        getAppViewModel().clear()
        apiService.getVerificationCode("${phone}_JD")
        val token = apiService.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "login")).data.token
        AppPrefs.setToken(token)
        LoginResponse(token, apiService.getUserInfo("${phone}_JD").data).also {
            AppPrefs.setUser(it)
            AppPrefs.setLoggedIn(true)
            getAppViewModel().loginResponse.value = it
        }
    }

    /**
     * Steps the looper clock and the wall clock together in 20 ms slices; for example, idle(100)
     * runs 5 slices. Any value under 20 runs none.
     */
    private fun idle(millis: Long) {
        repeat((millis / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        // Allows five seconds of real time, then the assertion fails and names what was awaited.
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            idle(20)
        }
    }

    /**
     * 200 ms of idling after setup lets the home screen's start-up requests and posted work run.
     */
    private fun openHome(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(200) }

    /**
     * The nav host's primary navigation fragment is the page now shown.
     */
    private fun MainActivity.page(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /**
     * findViewsWithText matches contained text and ignores case, so the filter keeps only visible
     * TextViews whose text is exactly equal.
     */
    private fun MainActivity.shown(text: String): List<View> =
        ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .filter { it.isShown && (it as TextView).text.toString() == text }

    /** A tap on the row or button that shows this text. */
    private fun MainActivity.tap(text: String) {
        // single() fails unless exactly one visible view shows the text. The loop below climbs to
        // the first clickable parent, such as the row that holds a label.
        var view = shown(text).single()
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        idle(100)
    }

    /**
     * Null when no dialog was shown or the latest one has no view with this id.
     */
    private fun popupText(id: Int) = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun theSessionResumesWithTheNewestToken() {
        val loggedInAt = System.currentTimeMillis()
        // The property is cleared in finally right after sign-in, so it is set only while the
        // login's own token is issued.
        System.setProperty("standin.server.tokenTtl", "8")
        val login = try { signIn("13800000011") } finally { System.clearProperty("standin.server.tokenTtl") }
        val home = openHome()
        // The home screen is expected to replace the stored token soon after it starts.
        waitUntil("the refreshed token") { AppPrefs.getToken() != login.token }
        // Back from a My page the home screen refreshes again, while its requests still carry the
        // token it had.
        val refreshed = AppPrefs.getToken()
        // My, then Settings, then back: returning to home should send another refresh.
        home.findViewById<View>(R.id.navigation_me).performClick()
        home.tap("设置")
        home.onBackPressedDispatcher.onBackPressed()
        waitUntil("the next token") { AppPrefs.getToken() != refreshed }
        // Extra time lets requests sent with the earlier token finish; no invalid-login toast
        // means the server accepted them.
        idle(500)
        assertFalse(ShadowToast.showedToast("登录信息无效，请重新登录"))

        // The next start, once the login's own token has expired, resumes the saved session.
        Thread.sleep(maxOf(0, loggedInAt + 8500 - System.currentTimeMillis()))
        // A new AppViewModel reads the session saved in AppPrefs, as at a cold start, and the
        // shared view model takes it.
        getAppViewModel().loginResponse.value = AppViewModel().loginResponse.value
        val last = AppPrefs.getToken()
        openHome()
        // Stops on either outcome, so a logout is reported by the next assertion rather than by a
        // timeout.
        waitUntil("the start's refresh") { AppPrefs.getToken() != last || !AppPrefs.isLoggedIn() }
        assertTrue(AppPrefs.isLoggedIn())
        // No shown dialog may carry the title "登录提示".
        assertFalse(ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "登录提示" })
    }

    @Test
    fun theCentreCardTakesAFingersTap() {
        signIn("13800000012")
        val home = openHome()
        // The touch aims at the centre of the card holding tv_snore, in window coordinates.
        val card = home.findViewById<View>(R.id.tv_snore).parent as View
        val at = IntArray(2).also { card.getLocationInWindow(it) }
        val x = at[0] + card.width / 2f
        val y = at[1] + card.height / 2f
        val time = SystemClock.uptimeMillis()
        // A raw down and up 50 ms apart go through the decor view, so the touch reaches the card
        // by normal dispatch rather than by performClick.
        home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        home.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle(100)
        assertEquals("您的智能电动床还未连接，连接后才能触发打鼾干预功能哦！", popupText(R.id.tvContent))
    }

    @Test
    fun aNewerVersionShowsItsUpdateOnACard() {
        // The finally block publishes 1.0 again, so later tests see no update popup.
        ApiServer.publishVersion("JD_Android", "9.9", "修复了已知问题", 0, ByteArray(16))
        try {
            signIn("13800000013")
            openHome()
            waitUntil("the update popup") { popupText(R.id.tvWords) == "修复了已知问题" }
            val card = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvWords).parent as View
            // Alpha 255 means the card's colour background is fully opaque.
            assertEquals(255, (card.background as ColorDrawable).alpha)
            assertEquals("发现新版本", popupText(R.id.tvVersion))
        } finally {
            ApiServer.publishVersion("JD_Android", "1.0", "", 0, null)
        }
    }

    @Test
    fun aSharedBedIsAcceptedFromTheScanRow() {
        val owner = "13800000014"
        signIn(owner)
        // As the owner: request the bed, bind it, set its type, then fetch the number that shares
        // it.
        val number = runBlocking {
            apiService.requestBedBind("JDBED0013")
            apiService.bindBed(AddBedRequest("${owner}_JD", "JDBED0013"))
            apiService.modifyBedType(ModifyBedTypeRequest("JDBED0013", 101))
            apiService.getAuthNumber(AddBedRequest("${owner}_JD", "JDBED0013")).data.number
        }
        val phone = "13800000015"
        // signIn clears the owner's session first, so the second phone is the only user.
        signIn(phone)
        val home = openHome()
        home.findViewById<View>(R.id.navigation_me).performClick()
        idle(100)
        // A trip to the feedback page and back before using the scan row.
        home.tap("意见反馈")
        assertTrue(home.page() is FeedBackFragment)
        home.onBackPressedDispatcher.onBackPressed()
        idle(100)

        home.tap("扫一扫")
        val scan = home.page() as CaptureFragment
        // The camera reads the owner's QR code: the scan view hands its result to the page.
        CaptureFragment::class.java.getDeclaredMethod("onScanResult", Array<HmsScan>::class.java)
            .apply { isAccessible = true }.invoke(scan, arrayOf(HmsScan(number)))
        waitUntil("home again") { home.page() is MainFragment }
        waitUntil("the bed on the My page") { home.shown("床ID：JDBED0013").isNotEmpty() }
        // The server itself reports the shared bed as the second user's selected bed.
        assertEquals("JDBED0013", runBlocking { apiService.requestSelectBedSideInfo("${phone}_JD").data.bed_info.device_id })
        // Exactly one link reaches the bed once home is shown again.
        waitUntil("the bed's link") { bed.connections() == 1 }
    }
}
