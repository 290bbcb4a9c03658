/*
 * Opens WelcomeActivity through the manifest's launch intent and follows each way on from it. On a
 * fresh install, the policy popup's agreement link opens a page, agreeing with the box unticked
 * does nothing, agreeing with it ticked goes to LoginChooseActivity, and disagreeing closes the
 * app. A stored agreement plus login skips the popup and goes to MainActivity. Started activities
 * are read from Robolectric's shadow, and AppPrefs shows whether the agreement was saved.
 */
package com.belririo.jd_smartbed.ui.activity

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.util.AppPrefs
import app.util.CommonUtils
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: App boots, the launcher opens, and the user goes on to the login choice or home. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    private val app = RuntimeEnvironment.getApplication() as App

    /** The manifest's launcher, opened as the launcher does. */
    private fun launch(): WelcomeActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // This checks that the manifest names WelcomeActivity as the launcher, not only that the
        // class can be built.
        assertEquals(WelcomeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next start. It
     * gives null when nothing was started.
     */
    private fun next(activity: WelcomeActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun aFreshInstallAgreesFirstThenGoesToTheLoginChoice() {
        val welcome = launch()
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        val message = popup.findViewById<TextView>(R.id.tvMessage)
        (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java)[0].onClick(message)
        shadowOf(Looper.getMainLooper()).idle()
        val page = shadowOf(welcome).nextStartedActivity
        assertEquals(H5Activity::class.java.name, page.component!!.className)
        assertEquals(CommonUtils.getPolicyUrl(1), page.getStringExtra("url"))   // the user agreement

        popup.findViewById<View>(R.id.tvAgree).performClick()   // box not ticked: it stays
        shadowOf(Looper.getMainLooper()).idle()
        // Null shows that the unticked click started no activity.
        assertNull(next(welcome))

        popup.findViewById<CheckBox>(R.id.ivCheck).isChecked = true
        popup.findViewById<View>(R.id.tvAgree).performClick()
        assertEquals(LoginChooseActivity::class.java.name, next(welcome))
        // Agreeing also finishes the welcome screen, so back does not return to it.
        assertTrue(welcome.isFinishing)
        assertTrue(AppPrefs.isPolicyAgreed())
    }

    @Test
    fun disagreeingLeavesTheApp() {
        val welcome = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDisAgree).performClick()
        assertNull(next(welcome))
        assertTrue(welcome.isFinishing)
        // The app closes without saving agreement, so the popup shows again on the next start.
        assertFalse(AppPrefs.isPolicyAgreed())
    }

    @Test
    fun aStoredLoginGoesStraightHome() {
        AppPrefs.setPolicyAgreed(true)
        AppPrefs.setLoggedIn(true)
        val welcome = launch()
        // Null means no dialog was shown during this test, so a stored agreement skips the popup.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, next(welcome))
    }
}
