/*
 * Checks the page that shows a bed's share number. The test signs in and binds bed JDBED0012
 * through its own ApiService client, stores the token, and puts a minimal login in the shared view
 * model. It then navigates MainActivity straight to authorizationOutFragment with that deviceId.
 * The page's number, read from its tip text, must be six digits, its QR image must hold a bitmap,
 * and a long press must put the same number on the clipboard.
 */
package com.belririo.jd_smartbed.ui.fragment.me

import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import api.network.ApiService
import app.util.AppPrefs
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.network.NetworkApi
import com.belririo.jd_smartbed.data.model.bean.LoginResponse
import com.belririo.jd_smartbed.data.model.bean.UserInfoNew
import com.belririo.jd_smartbed.data.model.bean.request.AddBedRequest
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ApiServer
import java.time.Duration

/** Share a bed: the owner's authorization number, shown as text and QR code, copied by a long press. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationOutFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("app.baseUrl", ApiServer.start())
        }
    }

    private fun idle() {
        // Advances the looper 100 ms per round over 20 rounds: 2 s of looper time against about
        // 400 ms of real sleep, enough for the network answers to be posted.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun theOwnerGetsANumberToShareAndALongPressCopiesIt() {
        val phone = "13800000012"
        // create2 builds a client for the base URL given here.
        val api = NetworkApi.getInstance().create2(ApiService::class.java, System.getProperty("app.baseUrl"))
        val token = runBlocking {
            api.getVerificationCode("${phone}_JD")
            api.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "login")).data.token
        }
        // The token is stored before the bind calls, which come after login.
        AppPrefs.setToken(token)
        runBlocking {
            // The bed is requested and then bound, and the same id is later passed to the page as
            // deviceId.
            api.requestBedBind("JDBED0012")
            api.bindBed(AddBedRequest("${phone}_JD", "JDBED0012"))
        }
        // Only the phone is filled in the user, which is all the page's login needs here.
        getAppViewModel().loginResponse.value = LoginResponse(token, UserInfoNew(phone = phone))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        Navigation.findNavController(activity, R.id.host_fragment)
            .navigate(R.id.authorizationOutFragment, bundleOf("deviceId" to "JDBED0012"))
        idle()

        // If "授权码：" is missing, substringAfter returns the whole text, so the regex check fails
        // and prints the text as its message.
        val number = activity.findViewById<TextView>(R.id.tv_code_tip).text.toString().substringAfter("授权码：")
        assertTrue(number, number.matches(Regex("\\d{6}")))
        val qr = activity.findViewById<ImageView>(R.id.ivCode)
        // The cast fails unless the QR image was set as a bitmap drawable.
        assertNotNull((qr.drawable as BitmapDrawable).bitmap)
        qr.performLongClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(number, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
