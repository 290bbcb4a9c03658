/*
 * Checks that a freshly built AppViewModel already holds the session saved in AppPrefs, and that
 * clear() drops the login and resets the selected bed and the bed list. The user is saved before
 * the constructor runs, because the token is asserted straight after construction with nothing
 * else loading it.
 */
package com.belririo.jd_smartbed.app.event

import app.util.AppPrefs
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.SelectBedResponse
import com.belririo.jd_smartbed.data.model.bean.UserInfoNew
import com.belririo.jetpackmvvm.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AppViewModelTest {

    /** The main screen refreshes the token of the saved session; logout leaves nothing of it. */
    @Test
    fun startsWithTheSavedSessionAndClearForgetsIt() {
        AppPrefs.setUser(LoginResponse("t-1", UserInfoNew(phone = "13800000000")))
        val app = AppViewModel()
        assertEquals("t-1", app.loginResponse.value!!.token)

        // A non-zero bed type id, so that the reset to 0 after clear() can be seen.
        app.selectedBed.value = SelectBedResponse().apply { bed_type.id = 103 }
        app.clear()
        assertNull(app.loginResponse.value)
        assertEquals(0, app.selectedBed.value.bed_type.id)
        assertTrue(app.bedList.value.isEmpty())
    }
}
