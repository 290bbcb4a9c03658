/*
 * Drives MainActivity's own NavController through each action or destination id in routes, fires
 * it from the screen that uses it, and compares where it lands by resource entry name. A server is
 * started once for the class, and a stored SMS login is made before the activity is built, so the
 * home screen's start-up calls succeed. The snore service is registered for binding before any
 * navigation. After the table, the test checks that naming a new bed and changing the password
 * both take the steps that led there off the back stack.
 */
package com.belririo.jd_smartbed.ui.activity

import android.content.ComponentName
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.util.AppPrefs
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.BedInfo
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.ui.service.SnoreAndDurationService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ApiServer

/**
 * The graph as MainActivity hosts it: each action or destination id that a screen navigates by,
 * fired on MainActivity's own NavController from that screen's destination, lands where the
 * screen means to go.
 */
@RunWith(RobolectricTestRunner::class)
class MainNavigationTest {

    /**
     * Runs once before the class's tests, so the URL is set before apiService is first used.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("app.baseUrl", ApiServer.start())
        }
    }

    @Test
    fun everyActionTheScreensFireReachesItsDestination() {
        // A stored login, so the home screen's start-up calls succeed.
        runBlocking {
            // Asking for a code gives ApiServer.lastSms one to return. The account is the phone
            // with the "_JD" suffix, and lastSms is looked up by the bare number.
            apiService.getVerificationCode("13800000031_JD")
            val token = apiService.checkVerCode(CheckVercodeRequest("13800000031_JD", ApiServer.lastSms("13800000031"), "Android", "login")).data.token
            // The token and the logged-in flag go to AppPrefs. The shared view model then gets the
            // session, with the user fetched under that token, before MainActivity is built below.
            AppPrefs.setToken(token)
            AppPrefs.setLoggedIn(true)
            getAppViewModel().loginResponse.value = LoginResponse(token, apiService.getUserInfo("13800000031_JD").data)
        }
        // setup() takes the activity through create, start and resume, so the nav host and its
        // start destination exist before findNavController runs.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The snore night page binds the app's own service, made as Android would make it.
        shadowOf(activity.application).setComponentNameAndServiceForBindService(ComponentName(activity, SnoreAndDurationService::class.java),
            Robolectric.buildService(SnoreAndDurationService::class.java).create().get().onBind(null))
        val nav = Navigation.findNavController(activity, R.id.host_fragment)
        // Runs every task queued on the main looper, letting fragment transactions and posted work
        // finish between navigations.
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        // Ids are compared by entry name, so a failed assertion names the screens in readable
        // form.
        fun name(id: Int) = activity.resources.getResourceEntryName(id)
        idle()

        // The home screen's snore button leaves for SnoreActivity; home stays below it.
        nav.navigate(R.id.action_mainFragment_to_snoreActivity)
        // An activity destination starts an activity instead of pushing a fragment. The start is
        // read from the shadow's queue, and the current destination stays the start id.
        assertEquals(SnoreActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(2131362295, nav.currentDestination!!.id)

        // Each Triple is (screen the id is fired from, action or destination id fired, expected
        // destination).
        val routes = listOf(
            // MainActivity's start (2131362295), its tabs and their popups
            Triple(2131362295, R.id.action_to_bedBindFragment, R.id.bedBindFragment),
            Triple(2131362295, R.id.action_to_bedTypeFragment, R.id.bedTypeFragment),
            Triple(2131362295, R.id.action_to_personalFragment, R.id.personalFragment),
            Triple(2131362295, R.id.action_to_authorFragment, R.id.authorizationOutFragment),
            Triple(2131362295, R.id.action_to_captureFragment, R.id.captureFragment),
            Triple(2131362295, R.id.action_to_customerFragment, R.id.customerFragment),
            Triple(2131362295, R.id.action_to_aboutFragment, R.id.aboutFragment),
            Triple(2131362295, R.id.action_to_feedbackFragment, R.id.feedbackFragment),
            Triple(2131362295, R.id.action_to_settingFragment, R.id.settingFragment),
            Triple(R.id.personalFragment, R.id.action_to_nickFragment, R.id.nickFragment),
            Triple(R.id.personalFragment, R.id.action_to_signalFragment, R.id.signalFragment),
            // settings, account and password
            Triple(R.id.settingFragment, R.id.action_to_accountDetailFragment, R.id.accountDetailFragment),
            Triple(R.id.settingFragment, R.id.action_to_aboutFragment, R.id.aboutFragment),
            Triple(R.id.accountDetailFragment, R.id.action_accountDetailFragment_to_setPwdFragment, R.id.setPasswordFragment),
            Triple(R.id.accountDetailFragment, R.id.action_accountDetailFragment_to_changeCodeFragment, R.id.changeCodeFragment),
            Triple(R.id.changeCodeFragment, R.id.action_changeCodeFragment_to_changePwdFragment, R.id.changePasswordFragment),
            Triple(R.id.changePasswordFragment, R.id.action_to_accountDetailFragment, R.id.accountDetailFragment),
            // beds: list, add by Wi-Fi or Bluetooth, name
            Triple(R.id.bedBindFragment, R.id.action_bedBindFragment_to_bedNameFragment, R.id.bedNameFragment),
            Triple(R.id.bedBindFragment, R.id.action_bedBindFragment_to_authorFragment, R.id.authorizationOutFragment),
            Triple(R.id.bedBindFragment, R.id.action_bedBindFragment_to_bedTypeFragment, R.id.bedTypeFragment),
            Triple(R.id.bedTypeFragment, R.id.action_bedTypeFragment_to_bleSearchMainFragment, R.id.bleSearchMainFragment),
            Triple(R.id.bedTypeFragment, R.id.action_bedTypeFragment_to_connectedOneFragment, R.id.connectedOneFragment),
            Triple(R.id.bedTypeFragment, R.id.action_bedTypeFragment_to_typeTipFragment, R.id.typeTipFragment),
            Triple(R.id.bleSearchMainFragment, R.id.action_nearFragment_to_bedNameFragment, R.id.bedNameFragment),
            Triple(R.id.bleSearchMainFragment, R.id.action_to_qrTipFragment, R.id.qrTipFragment),
            Triple(R.id.connectedOneFragment, R.id.action_connectedOneFragment_to_selectWiFiFragment, R.id.selectWiFiFragment),
            Triple(R.id.selectWiFiFragment, R.id.action_selectWiFiFragment_to_searchWifiFragment, R.id.searchWifiFragment),
            Triple(R.id.searchWifiFragment, R.id.action_searchWifiFragment_to_bedNameFragment, R.id.bedNameFragment),
            Triple(R.id.bedNameFragment, R.id.action_bedNameFragment_to_mainFragment, 2131362295),
            // LoginChooseActivity's start and the login screens
            Triple(R.id.loginCodeFragment, 2131361875, R.id.loginPwdFragment),
            Triple(R.id.loginPwdFragment, R.id.action_loginPwdFragment_to_registerFrgment, R.id.registerFrgment),
            Triple(R.id.loginPwdFragment, R.id.action_loginPwdFragment_to_forgetFrgment, R.id.forgetFragment),
            Triple(R.id.registerFrgment, R.id.action_registerFrgment_to_initPasswordFragment, R.id.initPasswordFragment),
            Triple(R.id.forgetFragment, R.id.action_forgetFragment_to_resetPwdFragment, R.id.resetPasswordFragment),
            // SnoreActivity's first-use start (2131362571)
            Triple(2131362571, R.id.action_snoreSetFragment_to_snoreSleepActivity, 2131362572),
        )
        // The arguments the screens hand on with these ids.
        val bed = bundleOf("bed" to BedInfo("JDBED0001"), "type" to 0)
        // Only the ids listed here get a bundle; args[fired] gives null for every other id.
        val args = mapOf(
            R.id.action_to_authorFragment to bundleOf("deviceId" to "JDBED0001"),
            R.id.action_bedBindFragment_to_authorFragment to bundleOf("deviceId" to "JDBED0001"),
            R.id.action_bedBindFragment_to_bedNameFragment to bundleOf("bed" to BedInfo("JDBED0001", custom_name = "主卧"), "type" to 1),
            R.id.action_nearFragment_to_bedNameFragment to bed,
            R.id.action_searchWifiFragment_to_bedNameFragment to bed,
            R.id.action_registerFrgment_to_initPasswordFragment to bundleOf("phone" to "13800000031"),
            R.id.action_forgetFragment_to_resetPwdFragment to bundleOf("phone" to "13800000031"),
        )
        for ((from, fired, to) in routes) {
            // Pops back to the start destination and keeps it (inclusive is false), so each route
            // begins from home with nothing left over from the route before.
            nav.popBackStack(2131362295, false)
            // Routes from the start skip this step. Only bedNameFragment is entered with the bed
            // bundle; every other screen gets null.
            if (from != 2131362295) nav.navigate(from, bed.takeIf { from == R.id.bedNameFragment })
            idle()
            nav.navigate(fired, args[fired])
            idle()
            // The message joins from and fired, for example "settingFragment +
            // action_to_aboutFragment", so a failure points at its row.
            assertEquals("${name(from)} + ${name(fired)}", name(to), name(nav.currentDestination!!.id))
        }

        // Home after naming a new bed, and the account page after a password change, leave the
        // steps that led there off the back stack.
        nav.navigate(R.id.searchWifiFragment)
        // The naming screen gets the same bed bundle it is entered with in the loop.
        nav.navigate(R.id.action_searchWifiFragment_to_bedNameFragment, bed)
        nav.navigate(R.id.action_bedNameFragment_to_mainFragment)
        // Only the graph root and home remain, so the action popped searchWifiFragment and
        // bedNameFragment.
        assertEquals(listOf("main_navation", "mainfragment"), nav.backStack.map { name(it.destination.id) })
        nav.navigate(R.id.accountDetailFragment)
        nav.navigate(R.id.action_accountDetailFragment_to_changeCodeFragment)
        nav.navigate(R.id.action_changeCodeFragment_to_changePwdFragment)
        nav.navigate(R.id.action_to_accountDetailFragment)
        // Only one accountDetailFragment sits above home; changeCodeFragment,
        // changePasswordFragment and the earlier account entry are all off the stack.
        assertEquals(listOf("main_navation", "mainfragment", "accountDetailFragment"), nav.backStack.map { name(it.destination.id) })
        // Drains the work that the last navigations queued before the test ends.
        idle()
    }
}
