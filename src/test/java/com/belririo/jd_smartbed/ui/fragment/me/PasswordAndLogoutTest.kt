/*
 * Drives MainActivity from a stored login to set and change the password and to log out, checking
 * results on ApiServer and on a bed that accepts connections. The companion starts the server and
 * the bed once for the class and stops the bed after it. Each test's signIn clears the shared view
 * model, logs in by SMS code, optionally sets a password, and stores the login. Taps go through
 * the label's clickable ancestor and advance the looper 100 ms. Password results are checked by a
 * real password login.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.AppPrefs
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.request.AddBedRequest
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.data.model.bean.request.InitPasswordRequest
import com.belririo.jd_smartbed.data.model.bean.request.LoginRequest
import com.belririo.jd_smartbed.data.model.bean.request.ModifyBedTypeRequest
import com.belririo.jd_smartbed.ui.activity.LoginChooseActivity
import com.belririo.jd_smartbed.ui.activity.MainActivity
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
 * Set and change the password from "账号与安全", and log out from "设置" with and without the
 * set-password prompt: from the home screen of a stored login, by the taps a user makes, against
 * the server and Wi-Fi bed stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordAndLogoutTest {

    companion object {
        private lateinit var bed: BedStandIn

        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            System.setProperty("app.baseUrl", ApiServer.start())
            // Starts one bed for the whole class. logOut later waits for its connection count to
            // reach 1 and then 0.
            bed = BedStandIn.start("<product-key-1>", "JDBED0019")
            bed.applySettings()
        }

        @AfterClass
        @JvmStatic
        fun stopBed() = bed.stop()
    }

    /** A login by SMS code (with a password set, if given), kept as the login screens keep it. */
    private fun signIn(phone: String, password: String? = null): LoginResponse = runBlocking {
        // Clears the shared view model first, so nothing from an earlier test's login is left in
        // it.
        getAppViewModel().clear()
        apiService.getVerificationCode("${phone}_JD")
        val token = apiService.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "login")).data.token
        AppPrefs.setToken(token)
        // The password is set after the token is stored, so it is set for the account just logged
        // in.
        if (password != null) apiService.setPassword(InitPasswordRequest("${phone}_JD", password))
        LoginResponse(token, apiService.getUserInfo("${phone}_JD").data).also {
            AppPrefs.setUser(it)
            AppPrefs.setLoggedIn(true)
            getAppViewModel().loginResponse.value = it
        }
    }

    /**
     * True only when the server accepts this phone and password in a password login.
     */
    private fun passwordWorks(phone: String, password: String) =
        runBlocking { apiService.login(LoginRequest("${phone}_JD", password, "Android")).isSucces }

    private fun idle(millis: Long) {
        // Runs millis / 20 rounds of 20 ms looper time plus 20 ms of sleep: idle(100) is 5 rounds,
        // and anything under 20 ms runs none.
        repeat((millis / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        // Wall-clock limit of 5000 ms, polled in single idle(20) rounds.
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            idle(20)
        }
    }

    /**
     * The primary navigation fragment is the page now showing. It is null if no page is set.
     */
    private fun MainActivity.page(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /** A tap on the row or button showing this text; a disabled one takes no tap. */
    private fun MainActivity.tap(text: String) {
        // Exactly one shown TextView must carry the whole text; none or two make single() fail.
        var view = ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .single { it.isShown && (it as TextView).text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        // A disabled ancestor fails the test here, instead of a click that would silently do
        // nothing.
        assertTrue("$text is enabled", view.isEnabled)
        view.performClick()
        idle(100)
    }

    private fun type(field: TextView, text: String?) {
        // Setting the text and then idling gives any watcher on the field one looper round to
        // react.
        field.text = text
        idle(20)
    }

    /** Home, then the My tab and its "设置" row. */
    private fun openSettings(): MainActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // 200 ms of idling after setup lets the home screen settle before the My tab is clicked.
        idle(200)
        home.findViewById<View>(R.id.navigation_me).performClick()
        idle(100)
        home.tap("设置")
        return home
    }

    @Test
    fun setThenChangeThePassword() {
        val phone = "13800000017"
        signIn(phone)
        val home = openSettings()
        home.tap("账号与安全")
        home.tap("修改密码")
        val set = (home.page() as SetPasswordFragment).binding
        type(set.pwdEditText, "abc12345")
        type(set.confirmEditText, "abc12345")
        home.tap("完成")
        // Saving returns to the account page, and only then are the toast and the new password
        // checked.
        waitUntil("the account page") { home.page() is AccountDetailFragment }
        assertTrue(ShadowToast.showedToast("设置成功"))
        assertTrue(passwordWorks(phone, "abc12345"))

        home.tap("修改密码")
        val code = (home.page() as ChangeCodeFragment).binding
        // The change-password page opens with the account's phone already filled in.
        assertEquals(phone, code.passwordInput.text.toString())
        home.tap("获取验证码")
        waitUntil("the code") { ShadowToast.showedToast("短信发送成功") }
        // the countdown runs out and offers a new code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62))
        assertEquals("重新获取", code.backButton.text.toString())
        assertTrue(code.backButton.isEnabled)
        // The code is typed after the countdown has ended. The test expects the code already sent
        // to still be accepted.
        type(code.codeInput, ApiServer.lastSms(phone))
        home.tap("下一步")
        waitUntil("the new password page") { home.page() is ChangePasswordFragment }
        val change = (home.page() as ChangePasswordFragment).binding
        type(change.passwordEditText, "xyz98765")
        type(change.confirmPasswordInput, "xyz98765")
        home.tap("完成")
        waitUntil("the account page") { home.page() is AccountDetailFragment }
        assertTrue(ShadowToast.showedToast("修改成功"))
        assertTrue(passwordWorks(phone, "xyz98765"))
        // After the change, the new password logs in and the old one is refused.
        assertFalse(passwordWorks(phone, "abc12345"))
    }

    /** Logs in a user whose Wi-Fi bed the home screen connects, and taps "退出登录" in the settings. */
    private fun logOut(phone: String, password: String?): MainActivity {
        signIn(phone, password)
        runBlocking {
            // The bed is requested, bound and given type 101 so the home screen has a bed to
            // connect to.
            apiService.requestBedBind("JD$phone")
            apiService.bindBed(AddBedRequest("${phone}_JD", "JD$phone"))
            apiService.modifyBedType(ModifyBedTypeRequest("JD$phone", 101))
        }
        val home = openSettings()
        // Logging out is tapped only once the bed reports one open connection.
        waitUntil("the bed's link") { bed.connections() == 1 }
        home.tap("退出登录")
        return home
    }

    private fun assertLoggedOut(home: MainActivity) {
        // Logging out finishes home, starts LoginChooseActivity, clears the stored login and
        // closes the bed's connection.
        waitUntil("the login screen") { home.isFinishing }
        assertEquals(LoginChooseActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertFalse(AppPrefs.isLoggedIn())
        waitUntil("the bed's link closed") { bed.connections() == 0 }
    }

    @Test
    fun aUserWithAPasswordLogsOutAtOnce() {
        // A user who already has a password gets no prompt and is logged out at once.
        assertLoggedOut(logOut("13800000191", "abc12345"))
    }

    @Test
    fun aUserWithoutAPasswordSetsOneAtThePromptAndLogsOut() {
        val phone = "13800000192"
        val home = logOut(phone, null)
        val popup = ShadowDialog.getLatestDialog()
        // Without a password, logging out first shows this prompt; the password typed there is
        // saved before leaving.
        assertEquals("为便于下次使用“密码登录”，请设置登录密码", popup.findViewById<TextView>(R.id.tvContent).text.toString())
        type(popup.findViewById(R.id.etPasswordPop), "abc12345")
        popup.findViewById<View>(R.id.tvConfirm).performClick()
        assertLoggedOut(home)
        assertTrue(ShadowToast.showedToast("设置成功"))
        assertTrue(passwordWorks(phone, "abc12345"))
    }
}
