/*
 * Runs the older account screens under Robolectric against ApiServer, which starts once for the
 * class; its address reaches the program through the app.baseUrl system property. Each test opens
 * a screen with start, fills fields with type and presses with tap. It then polls with waitFor
 * until the presenter's server answer lands and follows the intent the screen started with next,
 * so a job chains login, registration, settings and profile screens as a user would. Every
 * controller opened goes into screens, which closeTheScreens tears down after the test, and
 * ButtonUtils' static last-tap time is zeroed before each test.
 */
package com.belririo.jd_smartbed.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.util.AppPrefs
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.activity.v2.ChangePasswordActivity
import com.belririo.jd_smartbed.activity.v2.ChangePhoneActivity
import com.belririo.jd_smartbed.activity.v2.InitPasswordActivity
import com.belririo.jd_smartbed.activity.v2.LoginActivity
import com.belririo.jd_smartbed.activity.v2.OldMode2Activity
import com.belririo.jd_smartbed.activity.v2.PersonActivity
import com.belririo.jd_smartbed.activity.v2.RegActivity
import com.belririo.jd_smartbed.activity.v2.SetActivity
import com.belririo.jd_smartbed.activity.v2.UserNickSetActivity
import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.data.model.bean.request.InitPasswordRequest
import com.belririo.jd_smartbed.util.ButtonUtils
import com.belririo.jd_smartbed.util.Constants
import com.belririo.jd_smartbed.util.SPUtils
import com.yalantis.ucrop.UCropActivity
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import android.os.Environment
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.ApiServer

/**
 * The older version's account jobs as a user runs them: each old screen started by the intent the old
 * code starts it with, its presenter talking to the API server stand-in through the old client, up to
 * the screen the old code opens next.
 */
@RunWith(RobolectricTestRunner::class)
class OldAccountJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("app.baseUrl", ApiServer.start())
        }
    }

    /**
     * The Robolectric application, used to build intents, to grant permissions and as the context
     * for SPUtils.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Maps each opened Activity instance to its controller, so next can pause the screen it
     * leaves, back can resume one and closeTheScreens can tear them all down; two screens of the
     * same class get two entries.
     */
    private val screens = mutableMapOf<Activity, ActivityController<out Activity>>()

    /**
     * ButtonUtils keeps its last tap in a static, on Robolectric's clock, which each test starts anew;
     * on a phone that clock only grows.
     */
    @Before
    fun noTapYet() {
        // Reflection reaches the private static field. Zeroing it keeps a time stored by an
        // earlier test, on that test's longer-running clock, from making this test's first taps
        // look too close to the last one.
        ButtonUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
    }

    /** No screen of one test answers the next one's events. */
    @After
    fun closeTheScreens() {
        // runCatching lets a controller whose lifecycle step throws fail quietly, so one bad
        // screen neither fails the test nor keeps the rest from closing.
        screens.values.forEach { runCatching { it.pause().stop().destroy() } }
    }

    /**
     * Runs every task already due on the main looper without moving its clock; posts delayed into
     * the future stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main thread run while the server answers, until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The deadline is 10 seconds of wall-clock time, since the server answers in real time;
        // between checks, idle runs what the presenters posted to the main looper and the 10 ms
        // sleep gives the answer time to come.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        // done is checked once more after the loop, so an answer that lands on the last pass still
        // passes; otherwise the message names what was awaited.
        assertTrue("timed out waiting for $what", done())
    }

    /** A tap as a user makes it: apart from the last one by more than xUtils' and ButtonUtils' guards. */
    private fun tap(view: View) {
        // The 350 ms sleep spaces taps in wall-clock time and idleFor moves the looper clock 1100
        // ms, running anything due, so both a real-time guard and a looper-time guard see this tap
        // as separate from the last.
        Thread.sleep(350)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
        // Runs what the click posted for now, such as a toast or a view change that the assertions
        // right after a tap read.
        idle()
    }

    private fun Activity.tap(id: Int) = tap(findViewById<View>(id))

    private fun Activity.type(id: Int, text: String?) {
        findViewById<TextView>(id).text = text
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * setup() takes the screen through create, start and resume and makes it visible, then the
     * controller is kept in screens; the default intent names only the class, for screens started
     * without extras.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().also { screens[it.get()] = it }.get()

    /** Opens the screen that [from] started last, as Android does: [from] pauses, the new one resumes. */
    private fun next(from: Activity): Activity {
        // Started intents with no component are skipped; the first one that names a class is
        // loaded with Class.forName and opened with that same intent, extras included. If none is
        // found, the !! below throws and fails the test.
        var intent: Intent?
        do intent = shadowOf(from).nextStartedActivity while (intent != null && intent.component == null)
        // The old screen is only paused, not stopped, as Android does when another screen comes on
        // top, so back can resume it later.
        screens[from]?.pause()
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent!!.component!!.className) as Class<Activity>, intent)
    }

    /** Comes back to [to] once the screen over it is gone. */
    private fun back(to: Activity) {
        // The !! means [to] must have been opened through start or next; the tests read a screen
        // whose top screen has finished only after this resume.
        screens[to]!!.resume()
        idle()
    }

    /** A phone number that no account has yet. */
    private fun newPhone() = "139" + (10_000_000..99_999_999).random()

    /** An account with a password, made through the program's client as registering does. */
    private fun account(password: String): String = runBlocking {
        val phone = newPhone()
        // Each request here passes the phone with the same _JD suffix.
        apiService.getVerificationCode("${phone}_JD")
        // ApiServer.lastSms gives back the code it recorded for the phone, so the check passes
        // without a real SMS; its answer's token is what lets setPassword act on the new account.
        val answer = apiService.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "register"))
        AppPrefs.setToken(answer.data.token)
        apiService.setPassword(InitPasswordRequest("${phone}_JD", password))
        // clearAll drops the token, so each test logs in from a signed-out state, holding only the
        // phone and the password.
        AppPrefs.clearAll()
        phone
    }

    /** Logs in on the old login screen; the screen it opens (the old home). */
    private fun logIn(phone: String, password: String, login: Activity = start(LoginActivity::class.java)): Activity {
        // The default argument opens a fresh login screen; tests that have already reached one
        // pass it in, so it is not opened twice.
        login.type(R.id.etPhone, phone)
        login.type(R.id.etPw, password)
        login.tap(R.id.btnSure)
        // A successful login finishes the login screen, while a refusal leaves it open, so
        // isFinishing tells success from failure.
        waitFor("the home") { login.isFinishing }
        return next(login)
    }

    /** The user as the old screens keep it. */
    private fun user() = JSONObject(SPUtils.get(app, "user_info", "{}") as String)

    /** The code the server stand-in "sent by SMS" after [button] asked for one. */
    private fun sendCode(screen: Activity, button: Int, phone: String, sent: String): String {
        // Clearing toasts first means waitFor matches the toast this tap brings, not one left from
        // earlier; the toast text differs between screens, so callers pass it.
        ShadowToast.reset()
        screen.tap(button)
        waitFor("the code") { toast() == sent }
        // The !! fails the test if the server recorded no code for that phone.
        return ApiServer.lastSms(phone)!!
    }

    @Test
    fun theFirstStartAsksForTheAgreementAndGoesOnToLogin() {
        // All five permissions are granted up front, so no permission request stands between the
        // splash and its agreement dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
        val splash = start(SplashActivity::class.java)
        // Moves the looper clock one second, running the splash's delayed steps, after which its
        // dialog is the latest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok))
        assertTrue(next(splash) is LoginActivity)
        // Accepting stores showprotocol false; the later-starts test sets the same value by hand
        // to skip the dialog.
        assertEquals(false, SPUtils.get(app, "showprotocol", true))
    }

    @Test
    fun logInOpensTheOldHomeWithTheUsersPage() {
        val phone = account("abc12345")
        val home = logIn(phone, "abc12345")
        assertTrue(home is MainActivity)
        // loginstatus true is what sends a later splash straight to the home, as the later-starts
        // test shows.
        assertEquals(true, SPUtils.get(app, "loginstatus", false))
        assertEquals(phone, SPUtils.get(app, "loginname", ""))
        // The nick comes with the user's info, which the My page asks the server for.
        waitFor("the user's nick") { home.text(R.id.tv_nick) == "default user" }
    }

    @Test
    fun registerByCodeThenSetThePasswordAndLogIn() {
        val phone = newPhone()
        val login = start(LoginActivity::class.java)
        // btnSure2 opens RegActivity for registering, while tvForget opens the same class with
        // another title.
        login.tap(R.id.btnSure2)
        val reg = next(login)
        assertTrue(reg is RegActivity)
        assertEquals("注册", reg.text(R.id.tv_title))
        reg.type(R.id.et_new_account, phone)
        // The agreement box must be ticked before a code can be asked for, as the code-rules test
        // shows.
        reg.tap(R.id.cbReg)
        reg.type(R.id.et_code, sendCode(reg, R.id.tv_send_code, phone, "请求验证码成功"))
        reg.tap(R.id.bt_confirm)
        // A correct code for a new phone finishes the register screen and starts the password
        // screen.
        waitFor("the password screen") { reg.isFinishing }
        val password = next(reg)
        assertTrue(password is InitPasswordActivity)
        password.type(R.id.et_pw, "abc12345")
        password.type(R.id.et_pw2, "abc12345")
        password.tap(R.id.bt_confirm)
        waitFor("login") { password.isFinishing }
        // Read after the screen finishes, so the latest toast is the one the password step showed.
        assertEquals("设置密码成功", toast())
        // The password screen starts a login screen, which is handed to logIn instead of opening a
        // new one.
        assertTrue(logIn(phone, "abc12345", next(password)) is MainActivity)
    }

    @Test
    fun aForgottenPasswordIsResetByCode() {
        val phone = account("abc12345")
        val login = start(LoginActivity::class.java)
        login.tap(R.id.tvForget)
        val reg = next(login)
        // The same screen as registration, told apart only by its title; a reset goes through
        // without the agreement tap.
        assertEquals("找回密码", reg.text(R.id.tv_title))
        reg.type(R.id.et_new_account, phone)
        reg.type(R.id.et_code, sendCode(reg, R.id.tv_send_code, phone, "请求验证码成功"))
        reg.tap(R.id.bt_confirm)
        waitFor("the password screen") { reg.isFinishing }
        val password = next(reg)
        password.type(R.id.et_pw, "new12345")
        password.type(R.id.et_pw2, "new12345")
        password.tap(R.id.bt_confirm)
        waitFor("login") { password.isFinishing }
        assertTrue(logIn(phone, "new12345", next(password)) is MainActivity)
    }

    @Test
    fun theSettingsChangeThePassword() {
        val phone = account("abc12345")
        val home = logIn(phone, "abc12345")
        home.tap(R.id.rl_set)
        val set = next(home)
        assertTrue(set is SetActivity)
        set.tap(R.id.rl_change_pw)
        val change = next(set)
        assertTrue(change is ChangePasswordActivity)
        change.type(R.id.et_old_pw, "abc12345")
        change.type(R.id.et_pw, "new12345")
        change.type(R.id.et_pw2, "new12345")
        change.tap(R.id.bt_confirm)
        waitFor("the settings") { change.isFinishing }
        assertEquals("修改密码成功", toast())
        // Returns to the settings screen before logging out, in the order a user would, with the
        // settings screen resumed.
        back(set)
        // Logging out starts a login screen, where only the new password is then tried.
        set.tap(R.id.tv_logout)
        assertTrue(logIn(phone, "new12345", next(set)) is MainActivity)
    }

    @Test
    fun theSettingsChangeThePhoneNumberAndTheAccountLogsInUnderIt() {
        val phone = account("abc12345")
        val home = logIn(phone, "abc12345")
        home.tap(R.id.rl_set)
        val set = next(home)
        set.tap(R.id.rl_change_phone)
        val change = next(set)
        assertTrue(change is ChangePhoneActivity)
        // The screen fills in the phone that the login stored.
        assertEquals(phone, change.text(R.id.et_phone))
        change.type(R.id.et_pw, "abc12345")
        change.tap(R.id.bt_confirm)
        // The right password reveals step two on the same screen instead of opening a new one, so
        // the same bt_confirm is tapped again for the new number.
        waitFor("the new phone") { change.findViewById<View>(R.id.ll_step_two).visibility == View.VISIBLE }
        val newPhone = newPhone()
        change.type(R.id.et_new_account, newPhone)
        // This screen's toast after sending differs from the register screen's, so sendCode is
        // given its text.
        change.type(R.id.et_code, sendCode(change, R.id.tv_send_code, newPhone, "验证码已发送"))
        change.tap(R.id.bt_confirm)
        waitFor("login") { change.isFinishing }
        assertEquals("更换手机号成功", toast())
        val login = next(change)
        assertTrue(login is LoginActivity)
        // A changed phone ends the session: loginstatus is false and a login screen is next, where
        // the old password now goes with the new number.
        assertEquals(false, SPUtils.get(app, "loginstatus", false))
        assertTrue(logIn(newPhone, "abc12345", login) is MainActivity)
    }

    @Test
    fun theProfileShowsTheUserAndChangesSexBirthdayAndAvatar() {
        // Camera and storage are granted so the avatar tap starts the chooser without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = logIn(account("abc12345"), "abc12345")
        home.tap(R.id.cl_person)
        val person = next(home)
        assertTrue(person is PersonActivity)
        waitFor("the user") { person.text(R.id.tv_nick) == "default user" }

        person.tap(R.id.rl_sex)
        // The sex picker is a popup window, not a dialog or a screen; it starts on 男, and value 1
        // then finish stores gender 1, shown as 女.
        val sex = shadowOf(app).latestPopupWindow.contentView
        assertEquals("男", sex.findViewById<TextView>(R.id.np_height).text.toString())
        (sex.findViewById<View>(R.id.np_height) as NumberPickerView).value = 1
        tap(sex.findViewById(R.id.tv_finish))
        waitFor("the sex") { user().getInt("gender") == 1 }
        assertEquals("女", person.text(R.id.tv_sex))

        person.tap(R.id.rl_birth)
        // The birthday dialog is confirmed without changes, and the test expects 1900-01-01 to be
        // saved.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm))
        waitFor("the birthday") { person.text(R.id.tv_birth) == "1900-01-01" }

        person.tap(R.id.iv_camera)
        // The camera icon starts a screen for a result; the test answers it with a file Uri to an
        // 8 by 8 PNG written to the cache dir.
        val choose = shadowOf(person).nextStartedActivityForResult
        val photo = File(app.cacheDir, "album.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(person).receiveResult(choose.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The chosen photo makes the profile start UCropActivity for a result; it runs for real,
        // and its own result code and intent are passed back to the profile.
        val crop = shadowOf(person).nextStartedActivityForResult
        val cropped = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(person).receiveResult(crop.intent, shadowOf(cropped).resultCode, shadowOf(cropped).resultIntent)
        // The kept avatar lives under external storage at use/id_ plus the user's id, and its
        // bytes must equal the PNG the test wrote.
        val kept = File(Environment.getExternalStorageDirectory(), "use/id_" + user().getInt("id"))
        waitFor("the avatar") { kept.exists() }
        assertArrayEquals(photo.readBytes(), kept.readBytes())
        // Pausing and then resuming the profile is what the test waits through before the stored
        // user carries the server's head_portrait_time.
        screens[person]!!.pause()
        back(person)
        waitFor("the server's avatar") { user().getString("head_portrait_time").isNotEmpty() }
        // Fetching the stored URL from the server must give the same bytes, so the upload reached
        // the server.
        assertArrayEquals(photo.readBytes(), URL(user().getString("head_portrait_url")).readBytes())
    }

    @Test
    fun theNickIsChangedFromTheProfile() {
        val home = logIn(account("abc12345"), "abc12345")
        home.tap(R.id.cl_person)
        val person = next(home)
        waitFor("the user") { person.text(R.id.tv_nick) == "default user" }
        person.tap(R.id.rl_nick)
        val nick = next(person)
        assertTrue(nick is UserNickSetActivity)
        // The nick screen opens filled with the profile's current nick, the nick extra the last
        // test passes by hand.
        assertEquals("default user", nick.text(R.id.et_nick))
        nick.type(R.id.et_nick, "小明")
        nick.tap(R.id.bt_confirm)
        waitFor("the profile") { nick.isFinishing }
        // The nick screen has finished, so the profile is resumed before its nick is read.
        back(person)
        assertEquals("小明", person.text(R.id.tv_nick))
    }

    // ------------------------------------------------------------ the rules the presenters check

    @Test
    fun laterStartsGoToLoginHomeOrElderModeAsStoredAndAskForDeniedPermissionsOnlyOnce() {
        // With both flags false the splash shows no dialog, as asserted inside, leaving only the
        // permission check and where it goes next.
        SPUtils.put(app, "showprotocol", false)
        SPUtils.put(app, "is_first_launch", false)
        // Starts a splash and lets one second pass, then checks whether it asked for permissions.
        // It denies any it asked for with -1 (PERMISSION_DENIED) under request code 1001 and
        // returns the class of the first started screen that names one, or null.
        fun startAndDeny(asks: Boolean): String? {
            val splash = start(SplashActivity::class.java)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(ShadowDialog.getLatestDialog() == null)
            assertEquals(asks, shadowOf(splash).lastRequestedPermission != null)
            shadowOf(splash).lastRequestedPermission?.let {
                assertEquals(1001, it.requestCode)
                splash.onRequestPermissionsResult(1001, it.requestedPermissions, IntArray(it.requestedPermissions.size) { -1 })
            }
            // The location toast is expected on both paths, after a denial and when no request is
            // made.
            assertEquals("请前往设置打开定位权限", toast())
            var intent: Intent?
            do intent = shadowOf(splash).nextStartedActivity while (intent != null && intent.component == null)
            return intent?.component?.className
        }
        assertEquals(LoginActivity::class.java.name, startAndDeny(true))
        // denied once, they are not asked again within 48 minutes
        SPUtils.put(app, "loginstatus", true)
        ShadowToast.reset()
        // loginstatus true sends the splash to MainActivity; toasts were reset so the check inside
        // reads a new one.
        assertEquals(MainActivity::class.java.name, startAndDeny(false))
        // old_mode true now sends the same start to OldMode2Activity instead of the home.
        SPUtils.put(app, "old_mode", true)
        assertEquals(OldMode2Activity::class.java.name, startAndDeny(false))
    }

    @Test
    fun loginChecksPhoneAndPasswordFirstThenShowsTheServersRefusal() {
        val login = start(LoginActivity::class.java)
        // Each try resets toasts and waits for one, so refusals shown at once and server refusals
        // that come later are read the same way.
        fun tryLogIn(phone: String, password: String): String? {
            login.type(R.id.etPhone, phone)
            login.type(R.id.etPw, password)
            ShadowToast.reset()
            login.tap(R.id.btnSure)
            waitFor("an answer") { toast() != null }
            return toast()
        }
        // The checks run in order: the phone first, even with an empty password, then password
        // length, then the server's refusal for an unknown number, then for a wrong password on a
        // real account.
        assertEquals("请检查您输入的手机号哦", tryLogIn("", ""))
        assertEquals("请检查您输入的手机号哦", tryLogIn("1234", "abc12345"))
        assertEquals("请不少于6位的密码", tryLogIn(newPhone(), "abc"))
        assertEquals("该账号尚未注册", tryLogIn(newPhone(), "abc12345"))
        assertEquals("账号或密码错误，请重新输入", tryLogIn(account("abc12345"), "abc12346"))
        // No refusal finishes the screen or marks the user as logged in.
        assertFalse(login.isFinishing)
        assertEquals(false, SPUtils.get(app, "loginstatus", false))
    }

    @Test
    fun theCodeNeedsTheAgreementAPhoneAndTheRightCodeForANewOrAKnownPhone() {
        val login = start(LoginActivity::class.java)
        login.tap(R.id.btnSure2)
        val reg = next(login)
        // Without the agreement the refusal is a toast; once it is ticked, an empty phone is shown
        // in tv_error instead.
        reg.tap(R.id.tv_send_code)
        assertEquals("请先勾选并同意用户协议与隐私政策", toast())
        reg.tap(R.id.cbReg)
        reg.tap(R.id.tv_send_code)
        assertEquals("用户名为空！", reg.text(R.id.tv_error))
        val taken = account("abc12345")
        reg.type(R.id.et_new_account, taken)
        val code = sendCode(reg, R.id.tv_send_code, taken, "请求验证码成功")
        reg.tap(R.id.bt_confirm)
        assertEquals("验证码为空", reg.text(R.id.tv_error))
        // Picks a code sure to differ from the real one: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        reg.type(R.id.et_code, if (code == "000000") "111111" else "000000")
        reg.tap(R.id.bt_confirm)
        waitFor("the refusal") { reg.text(R.id.tv_error) == "验证码错误" }
        reg.type(R.id.et_code, code)
        reg.tap(R.id.bt_confirm)
        // The right code for an existing account passes the code check, then registration refuses
        // the phone as taken.
        waitFor("the refusal") { reg.text(R.id.tv_error) == "该手机号已注册" }
        assertFalse(reg.isFinishing)

        // The login screen is still open under the register screen, so tvForget is tapped on it
        // directly; here a right code for an unknown phone is refused.
        login.tap(R.id.tvForget)
        val forget = next(login)
        val unknown = newPhone()
        forget.type(R.id.et_new_account, unknown)
        forget.type(R.id.et_code, sendCode(forget, R.id.tv_send_code, unknown, "请求验证码成功"))
        forget.tap(R.id.bt_confirm)
        waitFor("the refusal") { forget.text(R.id.tv_error) == "该账号尚未注册" }
        assertFalse(forget.isFinishing)
    }

    @Test
    fun aNewPasswordMustBeGivenLongEnoughAndTwiceTheSame() {
        // A static the password screen reads, set to 0 because this test opens the screen directly
        // instead of through registration or a reset.
        Constants.REG_RES_FLAG = 0
        val password = start(InitPasswordActivity::class.java)
        fun confirm(first: String, second: String): String? {
            password.type(R.id.et_pw, first)
            password.type(R.id.et_pw2, second)
            password.tap(R.id.bt_confirm)
            // No server answer is awaited: each of these refusals is a toast shown on the tap
            // itself.
            return toast()
        }
        assertEquals("新密码为空", confirm("", ""))
        assertEquals("密码长度至少为6位", confirm("abc12", "abc12"))
        assertEquals("密码不一致", confirm("abc12345", "abc12346"))
        assertFalse(password.isFinishing)
    }

    @Test
    fun aChangedPasswordNeedsTheRightOldOneAndANewValidOne() {
        val home = logIn(account("abc12345"), "abc12345")
        home.tap(R.id.rl_set)
        val set = next(home)
        set.tap(R.id.rl_change_pw)
        val change = next(set)
        // Fills all three fields and reads the refusal from tv_error right after the tap.
        fun confirm(old: String, first: String, second: String): String {
            change.type(R.id.et_old_pw, old)
            change.type(R.id.et_pw, first)
            change.type(R.id.et_pw2, second)
            change.tap(R.id.bt_confirm)
            return change.text(R.id.tv_error)
        }
        assertEquals("原密码为空", confirm("", "new12345", "new12345"))
        assertEquals("密码长度至少为6位", confirm("abc12345", "new12", "new12"))
        // Six characters, but not letters or digits: the length check passes and the character
        // check refuses them.
        assertEquals("新密码需为6-16位字母或数字", confirm("abc12345", "新密码新密码", "新密码新密码"))
        assertEquals("密码不一致", confirm("abc12345", "new12345", "new12346"))
        // The same-as-old check is only reached once format and match both pass.
        assertEquals("新密码不能与原密码相同", confirm("abc12345", "abc12345", "abc12345"))
        // A wrong old password passes every local check, so the refusal comes later, from the
        // server.
        confirm("abc12346", "new12345", "new12345")
        waitFor("the refusal") { change.text(R.id.tv_error) == "原密码错误" }
        assertFalse(change.isFinishing)
    }

    @Test
    fun aChangedPhoneNeedsThePasswordThenAFreeNumberAndItsCode() {
        val phone = account("abc12345")
        val home = logIn(phone, "abc12345")
        home.tap(R.id.rl_set)
        val set = next(home)
        set.tap(R.id.rl_change_phone)
        val change = next(set)
        // With no password the refusal is local, before any server call for step one.
        change.tap(R.id.bt_confirm)
        assertEquals("请输入密码", change.text(R.id.tv_error))
        change.type(R.id.et_pw, "abc12346")
        change.tap(R.id.bt_confirm)
        waitFor("the refusal") { change.text(R.id.tv_error) == "账号或密码错误，请重新输入" }
        change.type(R.id.et_pw, "abc12345")
        change.tap(R.id.bt_confirm)
        waitFor("the new phone") { change.findViewById<View>(R.id.ll_step_two).visibility == View.VISIBLE }

        change.tap(R.id.bt_confirm)
        assertEquals("新手机号不能为空", change.text(R.id.tv_error))
        val taken = account("abc12345")
        change.type(R.id.et_new_account, taken)
        // A 3-digit code is refused locally, before any code has been sent.
        change.type(R.id.et_code, "123")
        change.tap(R.id.bt_confirm)
        assertEquals("请输入正确的验证码", change.text(R.id.tv_error))
        val code = sendCode(change, R.id.tv_send_code, taken, "验证码已发送")
        // The same trick as in registration, to pick a wrong code for sure.
        change.type(R.id.et_code, if (code == "000000") "111111" else "000000")
        change.tap(R.id.bt_confirm)
        waitFor("the refusal") { change.text(R.id.tv_error) == "验证码错误" }
        change.type(R.id.et_code, code)
        change.tap(R.id.bt_confirm)
        waitFor("the refusal") { change.text(R.id.tv_error) == "该手机号已注册" }
        assertFalse(change.isFinishing)
        // After the refusal the stored login name is still the old phone.
        assertEquals(phone, SPUtils.get(app, "loginname", ""))
    }

    @Test
    fun aNickIsNeededAndAtMostTwelveWide() {
        // The nick extra fills the field, as the profile does when it opens this screen.
        val nick = start(UserNickSetActivity::class.java, Intent(app, UserNickSetActivity::class.java).putExtra("nick", "小明"))
        assertEquals("小明", nick.text(R.id.et_nick))
        nick.type(R.id.et_nick, "")
        nick.tap(R.id.bt_confirm)
        assertEquals("请输入昵称", toast())
        nick.type(R.id.et_nick, "一二三四五六七")
        nick.tap(R.id.bt_confirm)
        // Seven Chinese characters count as 14 under the screen's rule, over the limit of 12.
        assertEquals("昵称最长12个字符（一个汉字算2个）", toast())
        assertFalse(nick.isFinishing)
    }
}
