/*
 * Tests bed sharing by authorization number across several signed-in accounts. The owner reaches
 * the number screen from a bed's detail. The receiving account enters the number by typing, or by
 * giving the scanner a PNG of the QR code, or directly through AliFunction.setAuthorization. The
 * shared OldBedSteps object holds the application, the screens it started and the helpers that
 * wait on server answers. Every test points app.baseUrl at a freshly started ApiServer first and
 * closes every screen afterwards. Accounts are switched with signIn between steps, so the order of
 * sign-ins decides which account each screen and query acts for.
 */
package com.belririo.jd_smartbed.activity.v2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.activity.MainActivity
import com.belririo.jd_smartbed.activity.v2.my.AuthorizationInputActivity
import com.belririo.jd_smartbed.activity.v2.my.CaptureActivity
import com.belririo.jd_smartbed.util.http.AliFunction
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.ApiServer

/**
 * The older version's authorizations: a bed's owner gives its number (AuthorizationOutActivity, from
 * the bed's detail), another account takes it by typing it (AuthorizationInputActivity) or by its QR
 * code (CaptureActivity), the owner sees and ends the share (AuthorizationDetailActivity).
 */
@RunWith(RobolectricTestRunner::class)
class OldBedAuthorizationTest {

    /**
     * One helper for the whole test class instance; its app, start, next, awaiting, waitUntil,
     * signIn and bed are used through with(steps).
     */
    private val steps = OldBedSteps()

    @Before
    fun server() {
        // Set before each test, so every screen started afterwards sends its requests to the
        // address this server start returns.
        System.setProperty("app.baseUrl", ApiServer.start())
    }

    /**
     * Screens left open by a test are closed so that the next test starts from none.
     */
    @After
    fun closeScreens() = steps.closeAll()

    /** The scanner as the My page's authorization row opens it (JumpUtils.goScan), given an image to read. */
    private fun scan(image: Bitmap? = null): CaptureActivity {
        // The intent carries the scanner extras listed here; without an image it opens with
        // nothing to read.
        val intent = Intent("com.belririo.jd_smartbed.client.android.SCAN").putExtra("return_scanner_result", false)
            .putExtra(CaptureActivity.EXTRA_LASER_LINE_MODE, 0).putExtra(CaptureActivity.EXTRA_SCAN_MODE, 1)
            .putExtra(CaptureActivity.EXTRA_SHOW_THUMBNAIL, true).putExtra(CaptureActivity.EXTRA_SCAN_FULL_SCREEN, false)
            .putExtra(CaptureActivity.EXTRA_HIDE_LASER_FRAME, false)
        // The image travels as PNG bytes under "bytes"; PNG is lossless, so the QR modules reach
        // the scanner unchanged and the quality value has no effect.
        image?.let { intent.putExtra("bytes", ByteArrayOutputStream().also { out -> it.compress(Bitmap.CompressFormat.PNG, 100, out) }.toByteArray()) }
        return steps.start(CaptureActivity::class.java, intent)
    }

    /** The owner's number for a bed, as the authorization screen asks for it. */
    private fun number(owner: String, device: String): String =
        JSONObject(steps.awaiting(167) { AliFunction.getAuthNumber(steps.app, owner, device) }.single().message as String).getString("number")

    /** From the list of beds, the only one's detail, loaded with its authorization. */
    private fun detail(): BedDetailActivity = with(steps) {
        val list = start(AllBedActivity::class.java).findViewById<RecyclerView>(R.id.rv_beds)
        // The helper relies on the account having exactly one bed; with two rows this wait never
        // ends.
        waitUntil("the bed") { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.cl_type).performClick()
        // lateinit lets the detail be assigned inside the awaiting block, which waits for the two
        // requests the detail makes while opening.
        lateinit var detail: BedDetailActivity
        awaiting(165, 166) { detail = next(BedDetailActivity::class.java) }
        detail
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun anAuthorizationNumberIsGivenAndAcceptedByInputAndByItsQrCode() {
        with(steps) {
            signIn("13800000301")
            bindBed("JDBED0301")
            detail().findViewById<View>(R.id.rl_auth).tap()
            val out = next(AuthorizationOutActivity::class.java)
            // The number is loaded after the screen opens, so the test waits until the code field
            // holds six characters.
            waitUntil("the number") { out.window.decorView.text(R.id.tv_code).length == 6 }
            val number = out.window.decorView.text(R.id.tv_code)
            assertTrue(out.window.decorView.text(R.id.tv_time).startsWith("有效期至："))
            // The QR bitmap is kept and later handed to the scanner of a third account.
            val qr = (out.findViewById<ImageView>(R.id.iv_qr).drawable as BitmapDrawable).bitmap

            // Another account types it in, from the scanner's "input the code".
            signIn("13800000302")
            val scanner = scan()
            scanner.findViewById<View>(R.id.ll_flag).tap()
            val input = next(AuthorizationInputActivity::class.java)
            // Choosing to type the code closes the scanner as it opens the input screen.
            assertTrue(scanner.isFinishing)
            input.findViewById<EditText>(R.id.et_code).setText(number)
            input.findViewById<View>(R.id.btn_confirm).tap()
            assertEquals(MainActivity::class.java.name, nextTarget())
            assertEquals("授权成功", ShadowToast.getTextOfLatestToast())
            // The accepted bed becomes the selected bed of the receiving account.
            assertTrue(bed("JDBED0301")!!.getBoolean("select_status"))

            // A third one gives the scanner a picture of the QR code.
            signIn("13800000303")
            val reader = scan(qr)
            // Reading the QR code needs no tap; the scanner decodes the bytes, accepts and closes
            // by itself.
            waitUntil("the scanner to close") { reader.isFinishing }
            assertEquals("接受授权成功", ShadowToast.getTextOfLatestToast())
            assertNotNull(bed("JDBED0301"))
        }
    }

    @Test
    fun theOwnerSeesWhomTheBedIsSharedWithAndEndsTheShare() {
        with(steps) {
            // Account 312 signs in once before 311 binds the bed, then 311 is signed in last so
            // bindBed and number act for the owner.
            signIn("13800000312")
            signIn("13800000311")
            bindBed("JDBED0311")
            val number = number("13800000311", "JDBED0311")
            signIn("13800000312")
            // The share is made through the API with the owner's number; code 0 is the expected
            // answer.
            assertEquals(0, awaiting(158) { AliFunction.setAuthorization(app, number, "13800000312") }.single().code)

            signIn("13800000311")
            detail().findViewById<View>(R.id.rl_auth).tap()
            val shared = next(AuthorizationDetailActivity::class.java)
            // The detail row of a shared bed opens the share screen instead of the number screen,
            // naming the receiving account.
            assertEquals("已授权给：13800000312", shared.window.decorView.text(R.id.tv_reply))
            assertEquals("床型：WiFi标准款", shared.window.decorView.text(R.id.tv_bed_type))
            shared.findViewById<View>(R.id.bt_cancel).tap()
            confirm("确认取消授权吗？")
            waitUntil("the share to end") { shared.isFinishing }
            assertEquals("已取消授权", ShadowToast.getTextOfLatestToast())
            signIn("13800000312")
            // After the owner ends the share the receiving account no longer has the bed.
            assertNull(bed("JDBED0311"))
        }
    }

    @Test
    fun onlyTheOwnersLiveNumberGivesTheBedAndOnlyOnce() {
        with(steps) {
            signIn("13800000322")
            signIn("13800000321")
            bindBed("JDBED0321")
            val number = number("13800000321", "JDBED0321")
            signIn("13800000322")

            // Typed: too short, then a number nobody was given.
            val input = start(AuthorizationInputActivity::class.java)
            val code = input.findViewById<EditText>(R.id.et_code)
            // Dropping the first digit leaves five digits, which is refused on the phone before
            // any request.
            code.setText(number.substring(1))
            input.findViewById<View>(R.id.btn_confirm).tap()
            assertEquals("请输入6位数字授权码", ShadowToast.getTextOfLatestToast())
            // Adding one modulo 1 000 000 and padding to six digits gives a well-formed code that
            // differs from the real one, e.g. 999999 becomes 000000.
            code.setText(String.format("%06d", (number.toInt() + 1) % 1_000_000))
            input.findViewById<View>(R.id.btn_confirm).tap()
            waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "授权码无效或已过期" }
            // A refused code leaves the input screen open for another try.
            assertFalse(input.isFinishing)

            // Scanned: a QR code that holds no number.
            val matrix = QRCodeWriter().encode("JDBED0321", BarcodeFormat.QR_CODE, 300, 300)
            val image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
            // BitMatrix is true for a dark module, painted black; every other pixel is white.
            for (x in 0 until 300) for (y in 0 until 300) image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            val scanner = scan(image)
            waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "请扫描正确的授权二维码" }
            assertFalse(scanner.isFinishing)
            // Neither the typed nor the scanned refusal gave the receiving account the bed.
            assertNull(bed("JDBED0321"))

            // A bed that was given cannot be given on.
            assertEquals(0, awaiting(158) { AliFunction.setAuthorization(app, number, "13800000322") }.single().code)
            val detail = detail()
            detail.findViewById<View>(R.id.rl_auth).tap()
            assertEquals("该智能电动床来自13800000321的授权，不能再次授权给其他人", ShadowToast.getTextOfLatestToast())
            // The refusal is a toast only; no share screen is started.
            assertNull(shadowOf(detail).peekNextStartedActivity())
        }
    }
}
