/*
 * Covers the My pages (feedback, customer service, personal info) in MainActivity and the snore
 * night in SnoreActivity, against ApiServer. Each test signs in by SMS code, keeping the token in
 * AppPrefs and the login in the shared view model. It then either navigates MainActivity straight
 * to one destination or builds SnoreActivity. The view model also carries the snore set-up, the
 * selected bed and the reminder flag that the snore pages read. Screens are driven through their
 * bindings, and waitUntil polls for network-driven results for up to five seconds.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.util.AppPrefs
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.BedType
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.SelectBedResponse
import com.belririo.jd_smartbed.data.model.bean.UserInfoNew
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.ui.activity.MainActivity
import com.belririo.jd_smartbed.ui.activity.SnoreActivity
import com.belririo.jd_smartbed.ui.fragment.snore.SnoreSetFragment
import com.belririo.jd_smartbed.ui.fragment.snore.SnoreSleepFragment
import com.belririo.jd_smartbed.ui.service.SnoreAndDurationService
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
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
 * The My pages and the snore night as the app hosts them (MainActivity, SnoreActivity), against
 * the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MyPagesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before any test, so requests from signIn and the pages reach ApiServer.
            System.setProperty("app.baseUrl", ApiServer.start())
        }
    }

    /** Signs in by SMS code and keeps the login as the login screens do. */
    private fun signIn(phone: String): LoginResponse = runBlocking {
        // Requesting a code first lets ApiServer.lastSms return it for checkVerCode.
        apiService.getVerificationCode("${phone}_JD")
        val token = apiService.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "login")).data.token
        AppPrefs.setToken(token)
        AppPrefs.setLoggedIn(true)
        // The same LoginResponse goes into the view model and is returned, so callers can read the
        // user's id.
        LoginResponse(token, apiService.getUserInfo("${phone}_JD").data).also { getAppViewModel().loginResponse.value = it }
    }

    private fun waitUntil(what: String, done: () -> Boolean) {
        // Wall-clock limit: the assertion fails with "waiting for <what>" once 5000 ms have
        // passed.
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            // The main looper's clock moves with the real one, so the pages' timers run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun FragmentActivity.page(): Fragment =
        supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.fragments.last()

    /**
     * single() fails when no view, or more than one view, contains the text.
     */
    private fun android.view.View.findViewWithText(text: String): android.view.View =
        ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.single()

    private fun openMain(destination: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigates directly to the destination and then runs the looper so the page is created
        // before the test reads it.
        Navigation.findNavController(activity, R.id.host_fragment).navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun feedbackIsSentAndThePageCloses() {
        signIn("13800000021")
        val activity = openMain(R.id.feedbackFragment)
        val page = activity.page() as FeedBackFragment
        page.binding.feedBackInput.setText("床头再高一点就好了")
        // The looper runs after setText so anything the text change posted is handled before the
        // submit click.
        shadowOf(Looper.getMainLooper()).idle()
        page.binding.submitButton.performClick()
        waitUntil("the feedback's answer") { ShadowToast.showedToast("您的意见已成功提交") }
        assertEquals(2131362295, Navigation.findNavController(activity, R.id.host_fragment).currentDestination!!.id)
    }

    @Test
    fun theServiceLineOpensInTheDialer() {
        signIn("13800000024")
        val activity = openMain(R.id.customerFragment)
        (activity.page() as CustomerFragment).binding.root.findViewWithText("400-000-0000").performClick()
        // The service line is dialled with its dashes removed: "400-000-0000" becomes
        // "tel:4000000000".
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4000000000", dial.dataString)
    }

    @Test
    fun theChosenGenderIsSavedAndShown() {
        val phone = "13800000022"
        signIn(phone)
        val page = openMain(R.id.personalFragment).page() as PersonalFragment
        // With no gender yet, the row shows its "选择性别" placeholder.
        assertEquals("选择性别", page.binding.thirdText.text.toString())
        page.binding.thirdLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker, on its own white sheet, opens on its first entry, 女.
        val picker = ShadowDialog.getLatestDialog()
        // Checks that the picker's container has a plain colour background.
        assertTrue((picker.findViewById<android.view.View>(R.id.npSex).parent as android.view.View).background is ColorDrawable)
        // Confirms without moving the picker, so its initial entry is what gets saved.
        picker.findViewById<TextView>(R.id.tvConfirm).performClick()
        waitUntil("the new gender") { page.binding.thirdText.text.toString() == "女" }
        // The choice must reach both the view model's user and the server, each as gender 1.
        assertEquals(1, getAppViewModel().loginResponse.value!!.user_info.gender)
        assertEquals(1, runBlocking { apiService.getUserInfo("${phone}_JD").data.gender })
    }

    /** Signed in with a 101 bed in use, its snore set-up loaded with this first-level flag and the reminder seen. */
    private fun signInForTheNight(phone: String, levelFirst: Int): UserInfoNew {
        val user = signIn(phone).user_info
        // The server's anti-snore configuration is copied with only snore_level_first replaced.
        // This flag decides whether SnoreActivity opens on the level page (0) or straight on the
        // night page (1).
        getAppViewModel().snoreAnti.value = runBlocking { apiService.getAntiSnoreConf(user.id).data.copy(snore_level_first = levelFirst) }
        getAppViewModel().selectedBed.value = SelectBedResponse(bed_type = BedType(101))
        // Marking the reminder as shown keeps its popup from covering the pages under test.
        getAppViewModel().snoreRemindShown.value = true
        return user
    }

    @Test
    fun aChosenLevelIsSavedAndTheNightStartsAndEnds() {
        val user = signInForTheNight("13800000023", levelFirst = 0)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The service the page binds is the app's own, made as Android would make it.
        val service = Robolectric.buildService(SnoreAndDurationService::class.java).create()
        // Any bindService to this component now returns the binder of the service built here, so
        // the test can drive that same instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SnoreAndDurationService::class.java), service.get().onBind(null))
        val activity = Robolectric.buildActivity(SnoreActivity::class.java).setup().get()
        // Permissions are granted after setup and before the looper runs, so what the activity
        // posted at start sees them granted.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO)
        shadowOf(Looper.getMainLooper()).idle()

        val levels = activity.page() as SnoreSetFragment
        levels.binding.level3.performClick()
        // Tapping the title after choosing level 3 saves the level and moves on to the night page.
        levels.binding.title.performClick()
        waitUntil("the night page") { activity.page() is SnoreSleepFragment }
        assertEquals(3, runBlocking { apiService.getAntiSnoreConf(user.id).data.snore_level })

        val night = activity.page() as SnoreSleepFragment
        night.binding.toggleButton.performClick()
        waitUntil("the service") { shadowOf(app).peekNextStartedService() != null }
        // nextStartedService removes the intent that the wait only looked at.
        assertEquals(SnoreAndDurationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals("我要起床", night.binding.statusText.text.toString())
        // Started, the service gives the night's start time, and the page counts from it.
        service.startCommand(0, 1)
        waitUntil("the sleep time") { night.binding.elapsedText.text.startsWith("已经睡了") }

        night.binding.toggleButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The second toggle stops the same service and closes SnoreActivity.
        assertEquals(SnoreAndDurationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnTheNightPageOfAChosenLevelClosesTheSnoreScreen() {
        signInForTheNight("13800000025", levelFirst = 1)
        val activity = Robolectric.buildActivity(SnoreActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // With snore_level_first set to 1, SnoreActivity opens directly on the night page.
        assertTrue(activity.page() is SnoreSleepFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        // Back here leaves SnoreActivity itself, not a previous page.
        assertTrue(activity.isFinishing)
    }
}
