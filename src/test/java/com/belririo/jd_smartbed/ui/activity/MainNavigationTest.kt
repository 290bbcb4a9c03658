package com.belririo.jd_smartbed.ui.activity

import android.content.Context
import androidx.navigation.testing.TestNavHostController
import androidx.test.core.app.ApplicationProvider
import com.belririo.jd_smartbed.R
import com.belririo.jetpackmvvm.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The graph the three host activities inflate: each action or destination id that a screen
 * navigates by, fired on that screen's destination, lands where the screen means to go.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class MainNavigationTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun name(id: Int) = context.resources.getResourceEntryName(id)

    @Test
    fun everyActionTheScreensFireReachesItsDestination() {
        val nav = TestNavHostController(context)
        nav.setGraph(R.navigation.main_navation)
        // from, fired id, expected destination (ids as the code writes them)
        val routes = listOf(
            // MainActivity's start (2131362295), its tabs and their popups
            Triple(2131362295, R.id.action_mainFragment_to_snoreActivity, R.id.snoreActivity),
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
        for ((from, fired, to) in routes) {
            nav.setCurrentDestination(from)
            nav.navigate(fired)
            assertEquals("${name(from)} + ${name(fired)}", name(to), name(nav.currentDestination!!.id))
        }

        // Home after naming a new bed, and the account page after a password change, leave the
        // steps that led there off the back stack.
        nav.setCurrentDestination(R.id.searchWifiFragment)
        nav.navigate(R.id.action_searchWifiFragment_to_bedNameFragment)
        nav.navigate(R.id.action_bedNameFragment_to_mainFragment)
        assertEquals(listOf("main_navation", "mainfragment"), nav.backStack.map { name(it.destination.id) })
        nav.setCurrentDestination(R.id.accountDetailFragment)
        nav.navigate(R.id.action_accountDetailFragment_to_changeCodeFragment)
        nav.navigate(R.id.action_changeCodeFragment_to_changePwdFragment)
        nav.navigate(R.id.action_to_accountDetailFragment)
        assertEquals(listOf("main_navation", "mainfragment", "accountDetailFragment"), nav.backStack.map { name(it.destination.id) })
    }
}
