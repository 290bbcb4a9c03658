/*
 * Drives the app's home screen under Robolectric to cancel an account and to find, download and
 * install an update, all against ApiServer. Each test first stores a login that signIn gets from
 * the server, then builds MainActivity and opens its My tab. The helpers find a label by its exact
 * shown text, climb to the nearest clickable ancestor, click it and run the main looper. Network
 * answers arrive on other threads, so waitUntil polls each condition for up to five seconds while
 * advancing the looper.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.AppPrefs
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.ui.activity.LoginChooseActivity
import com.belririo.jd_smartbed.ui.activity.MainActivity
import com.belririo.jetpackmvvm.ext.download.FileTool
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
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
import standin.server.ApiServer

/**
 * Cancel the account and about and update, tapped from the home screen's My tab
 * that a stored login opens, against the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountAboutJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before any test in the class, so the address ApiServer.start returns is in
            // the app.baseUrl property before signIn or any activity makes its first request.
            System.setProperty("app.baseUrl", ApiServer.start())
        }
    }

    /** A stored login of an account the server knows, as the login screens leave it. */
    private fun signIn(phone: String) = runBlocking {
        // A code is requested first so that ApiServer.lastSms has one to return for checkVerCode.
        // The "_JD" suffix is added to every phone sent to the server.
        apiService.getVerificationCode("${phone}_JD")
        val token = apiService.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "login")).data.token
        AppPrefs.setToken(token)
        val login = LoginResponse(token, apiService.getUserInfo("${phone}_JD").data)
        // The login goes into AppPrefs and the shared view model both, so MainActivity, built
        // later, finds it in either place.
        AppPrefs.setUser(login)
        AppPrefs.setLoggedIn(true)
        getAppViewModel().loginResponse.value = login
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        // The limit is wall-clock time: 5000 ms from the first call, whatever the looper's own
        // clock says.
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            // Each round moves the looper's clock 20 ms and also sleeps 20 ms of real time, so
            // network threads can post their answers. A condition that becomes true after about
            // 300 ms takes roughly 15 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * findViewsWithText also matches labels that only contain the text. Keeping only a shown
     * TextView whose whole text is equal skips longer labels and views on hidden pages. Returns
     * null when nothing matches.
     */
    private fun View.withText(text: String): TextView? =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .filterIsInstance<TextView>().firstOrNull { it.text.toString() == text && it.isShown }

    /** Taps the view showing [text], or the row around it that takes the tap. */
    private fun View.tap(text: String) {
        var view: View = withText(text) ?: throw AssertionError("no \"$text\" on screen")
        // Labels inside a row usually have no listener of their own, so the tap goes to the first
        // ancestor that has one.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Runs whatever the click posted, such as a navigation transaction, before the caller
        // reads the next page.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The open popup that shows [text]. */
    private fun popup(text: String): View? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.window!!.decorView.withText(text) != null }?.window?.decorView

    /** The update popup showing [features] is confirmed, then, off Wi-Fi, the download too; returns the installer's intent. */
    private fun MainActivity.confirmUpdate(features: String): Intent {
        // The update popup only appears once the version check has answered, so the test waits for
        // it rather than looking once.
        waitUntil("the update popup") { popup(features) != null }
        popup(features)!!.findViewById<View>(R.id.tvConfirm).performClick()
        // The no-Wi-Fi popup is looked up at once, with no wait, so it must already be showing
        // after the first confirm.
        popup(getString(R.string.download_no_wifi))!!.findViewById<View>(R.id.tvConfirm).performClick()
        // The installer intent is started only after the download completes, which may take
        // several looper rounds.
        waitUntil("the installer") { shadowOf(this).peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent that peekNextStartedActivity only looked at. The
        // intent must be a view of an APK type whose URI comes from the
        // "${packageName}.FileProvider" authority.
        return shadowOf(this).nextStartedActivity.also {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("application/vnd.android.package-archive", it.type)
            assertEquals("${packageName}.FileProvider", it.data!!.authority)
        }
    }

    /**
     * The navigation pages live in host_fragment's child manager. The fragment added last is taken
     * to be the page now on top.
     */
    private fun MainActivity.page(): Fragment =
        supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.fragments.last()

    /** Home after a stored login, its My tab open. */
    private fun myTab(): MainActivity {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is clicked.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.navigation_me).performClick()
        // The My tab is itself nested inside the current page, so the wait looks one manager
        // deeper for a MyFragment that is resumed.
        waitUntil("the My tab") { activity.page().childFragmentManager.fragments.any { it is MyFragment && it.isResumed } }
        return activity
    }

    /**
     * Fails with NoSuchElementException if the tab's page holds no MyFragment.
     */
    private fun MainActivity.myPage(): View = page().childFragmentManager.fragments.first { it is MyFragment }.requireView()

    @Test
    fun cancellingTheAccountDeletesItAndGoesBackToLogin() {
        val phone = "13800000041"
        signIn(phone)
        val activity = myTab()
        activity.myPage().tap("设置")
        activity.page().requireView().tap("账号与安全")
        // The account page's title shows the bare phone number, without the "_JD" suffix the
        // server uses.
        assertEquals(phone, (activity.page() as AccountDetailFragment).binding.titleView.text.toString())
        activity.page().requireView().tap("注销账号")
        // The confirm label is looked up inside the popup's own window, not the activity, so that
        // label is matched.
        popup("确定注销")!!.tap("确定注销")

        waitUntil("the cancellation") { ShadowToast.showedToast("注销成功") }
        // Leaving the account must start LoginChooseActivity, finish home, and clear the login
        // from both AppPrefs and the view model.
        assertEquals(LoginChooseActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertFalse(AppPrefs.isLoggedIn())
        assertEquals(null, getAppViewModel().loginResponse.value)
        // The server no longer knows the account.
        runBlocking {
            apiService.getVerificationCode("${phone}_JD")
            // A fresh code checked with the "forget" type must come back with code 20001 for the
            // removed account.
            assertEquals(20001, apiService.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "forget")).code)
        }
    }

    @Test
    fun aboutIsUpToDateThenANewerVersionIsInstalledFromAboutAndFromHomeAtStart() {
        signIn("13800000042")
        val activity = myTab()
        activity.myPage().tap("设置")
        activity.page().requireView().tap("关于")
        val about = activity.page() as AboutFragment
        // Before anything newer is published, the About page must settle on "已是最新版本" after its
        // version check.
        waitUntil("the version check") { about.binding.subtitleText.text.toString() == "已是最新版本" }
        about.requireView().tap("检查更新")
        // The toast is read right after the tap, with no wait, so the answer must be available at
        // once.
        assertEquals("已升级到最新版本", ShadowToast.getTextOfLatestToast())

        // The server publishes 1.1, signed as the installed app is; About, opened again, offers it.
        val apk = "the 1.1 package".toByteArray()
        // Publishes version 1.1 with "更稳定的连接" as its features text and apk as its package bytes.
        ApiServer.publishVersion("JD_Android", "1.1", "更稳定的连接", 0, apk)
        val app = activity.application
        val signer = arrayOf(Signature("0a0b0c"))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = signer
        val download = File(FileTool.getBasePath(), "jd.apk")
        // The installed package and the archive at jd.apk are given the same signature array, so
        // any check comparing their signers finds them equal.
        shadowOf(app.packageManager).setPackageArchiveInfo(download.path, PackageInfo().apply { packageName = app.packageName; signatures = signer })
        activity.onBackPressedDispatcher.onBackPressed()
        // Running the looper completes the back navigation before "关于" is tapped again, which
        // opens a new AboutFragment that runs its own check.
        shadowOf(Looper.getMainLooper()).idle()
        activity.page().requireView().tap("关于")
        val newer = activity.page() as AboutFragment
        waitUntil("the newer version") { newer.binding.subtitleText.text.toString() == "发现新版本V1.1" }
        newer.requireView().tap("检查更新")
        activity.confirmUpdate("更稳定的连接")
        // The downloaded file must hold exactly the bytes that were published.
        assertArrayEquals(apk, download.readBytes())

        // Home, started again, offers it by itself.
        val install = Robolectric.buildActivity(MainActivity::class.java).setup().get().confirmUpdate("更稳定的连接")
        // The bytes are read back through the installer intent's content URI, so this checks what
        // the FileProvider serves and not only the file on disk.
        assertArrayEquals(apk, app.contentResolver.openInputStream(install.data!!)!!.readBytes())
    }
}
