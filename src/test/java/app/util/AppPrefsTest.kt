/*
 * Checks under Robolectric that a saved login outlives a simulated process restart, and that
 * clearing it leaves the policy agreement in place.
 */
package app.util

import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.UserInfoNew
import com.belririo.jetpackmvvm.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AppPrefsTest {

    /** A new process starts with no preferences in memory: they are read again from the disk. */
    private fun restart() {
        // Nulling this static cache of loaded preferences through reflection makes the next read
        // come from the stored files, as it would after a restart.
        val cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache")
        cache.isAccessible = true
        cache.set(null, null)
    }

    @Test
    fun loginSurvivesARestartAndLogoutClearsIt() {
        AppPrefs.setUser(LoginResponse("t-1", UserInfoNew(phone = "13800000000")))
        AppPrefs.setLoggedIn(true)
        AppPrefs.setPolicyAgreed(true)
        restart()
        assertEquals("t-1", AppPrefs.getToken())
        assertEquals("13800000000", AppPrefs.getUser()!!.user_info.phone)
        assertTrue(AppPrefs.isLoggedIn())

        // The assertions below check that the token, user and login flag are wiped while the
        // agreement set earlier stays.
        AppPrefs.clearAll()
        restart()
        // A missing token reads back as an empty string, not null.
        assertEquals("", AppPrefs.getToken())
        assertNull(AppPrefs.getUser())
        assertFalse(AppPrefs.isLoggedIn())
        assertTrue(AppPrefs.isPolicyAgreed())
    }
}
