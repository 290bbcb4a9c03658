/*
 * Runs the sign-in screens of LoginChooseActivity under Robolectric, against ApiServer started
 * once for the class. Each test reaches the current screen through screen(). It fills fields with
 * type(), presses with tap(), and waits with waitFor for the server's reply to show as a toast, a
 * popup or a new screen. Codes are read back from ApiServer.lastSms. Accounts that a test needs
 * beforehand are made through apiService by account(), then the prefs are cleared. A successful
 * path ends in assertLoggedInAs, which checks the prefs, the stored user and the MainActivity
 * launch.
 */
package com.belririo.jd_smartbed.ui.fragment.login

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.util.AppPrefs
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.app.getAppViewModel
import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.app.util.ui.CenterTitleToolbar
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.data.model.bean.request.InitPasswordRequest
import com.belririo.jd_smartbed.ui.activity.H5Activity
import com.belririo.jd_smartbed.ui.activity.LoginChooseActivity
import com.belririo.jd_smartbed.ui.activity.MainActivity
import com.belririo.jd_smartbed.ui.fragment.me.AboutFragment
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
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
 * Log in by SMS code or by password, register, reset a forgotten password, open the legal pages:
 * from LoginChooseActivity through the real fragments and view models to the API server stand-in,
 * up to the screen the code opens next.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    /**
     * The server is started once for the whole class, and its address is set before any activity
     * or request.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("app.baseUrl", ApiServer.start())
        }
    }

    /** The app's view models outlive one test's App (AppKt keeps the first): no user logged in. */
    @Before
    fun noUserYet() {
        getAppViewModel().loginResponse.value = null
    }

    /**
     * The activity is built lazily, on first use, so a test that calls account() first makes the
     * account before the screens start.
     */
    private val controller by lazy { Robolectric.buildActivity(LoginChooseActivity::class.java).setup() }
    private val host by lazy { controller.get() }

    /** No screen of this test answers the next one's requests. */
    @After
    fun closeTheScreens() {
        // Touching controller here builds the activity even in a test that never used it, then
        // takes it down.
        controller.pause().stop().destroy()
    }

    /** A phone number that no account has yet. */
    private fun newPhone() = "139" + (10_000_000..99_999_999).random()

    /** An account with a password, made through the app's client as registering does. */
    private fun account(password: String?): String = runBlocking {
        // The account is created with the "register" purpose, and its token is stored for
        // setPassword. A null password leaves an account with no password.
        val phone = newPhone()
        apiService.getVerificationCode("${phone}_JD")
        val answer = apiService.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "register"))
        AppPrefs.setToken(answer.data.token)
        if (password != null) apiService.setPassword(InitPasswordRequest("${phone}_JD", password))
        // Clearing the prefs afterwards means the test starts signed out.
        AppPrefs.clearAll()
        phone
    }

    /**
     * The nav host's primary navigation fragment is the current destination, and the !! fails if
     * none is set.
     */
    private fun screen(): Fragment =
        host.supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * The cast fails if the current screen is not the code login.
     */
    private fun codeLogin() = (screen() as LoginCodeFragment).binding

    /** The password login, reached by the code login's "密码登录" link. */
    private fun passwordLogin(): com.belririo.jd_smartbed.databinding.FragmentLoginPasswordBinding {
        tap(codeLogin().submitText)
        return (screen() as LoginPasswordFragment).binding
    }

    /** Lets the main thread run while the server answers, until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // Gives the server 10 s. After the loop, done() is asserted once more, so a condition met
        // on the last check still passes.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }

    /**
     * The text of the latest toast, which stays the same until another toast is shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Null when no dialog has been shown or it lacks the view.
     */
    private fun popupText(id: Int) = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()

    /**
     * Draining the looper lets text watchers and the work they post run before the next step.
     */
    private fun type(field: TextView, text: String?) {
        field.text = text
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Waits for the "短信发送成功" toast, then checks that the server recorded a code for the phone.
     */
    private fun sendCode(button: View, phone: String) {
        tap(button)
        waitFor { toast() == "短信发送成功" }
        assertTrue(ApiServer.lastSms(phone) != null)
    }

    /**
     * The stored user's phone is the bare number, without the "_JD" suffix used in requests.
     */
    private fun assertLoggedInAs(phone: String) {
        waitFor { AppPrefs.isLoggedIn() }
        assertEquals(MainActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
        assertTrue(host.isFinishing)
        assertTrue(AppPrefs.getToken().isNotEmpty())
        assertEquals(phone, AppPrefs.getUser()!!.user_info.phone)
    }

    @Test
    fun logInWithAnSmsCode() {
        val phone = newPhone()
        val b = codeLogin()
        // In this binding, passwordEdit takes the phone, pwdCheckBox is the agreement, tvLogin
        // sends the code, confirmPasswordEdit takes the code, and registerText logs in.
        type(b.passwordEdit, phone)
        tap(b.pwdCheckBox)
        sendCode(b.tvLogin, phone)
        type(b.confirmPasswordEdit, ApiServer.lastSms(phone))
        tap(b.registerText)
        assertLoggedInAs(phone)
    }

    @Test
    fun codeLoginNeedsPhoneCodeAndAgreementAndCountsDown() {
        val b = codeLogin()
        // With no phone typed, sending the code is refused.
        tap(b.tvLogin)
        assertEquals("请填写账号", toast())
        val phone = newPhone()
        type(b.passwordEdit, phone)
        // A phone but no code: the login is refused before any request.
        tap(b.registerText)
        assertEquals("请填写验证码", toast())

        sendCode(b.tvLogin, phone)
        // After 1 s the button shows 60s and is disabled. After another 61 s, 62 s of fake time in
        // all, it reads 重新获取 and is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("60s后重试", b.tvLogin.text.toString())
        assertFalse(b.tvLogin.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("重新获取", b.tvLogin.text.toString())
        assertTrue(b.tvLogin.isEnabled)

        val code = ApiServer.lastSms(phone)!!
        // A wrong code that is never the one that was sent.
        type(b.confirmPasswordEdit, if (code == "000000") "111111" else "000000")
        tap(b.pwdCheckBox)
        tap(b.registerText)
        waitFor { toast() == "验证码错误" }
        assertFalse(AppPrefs.isLoggedIn())

        // agreement not ticked: the protocol popup asks, and its confirm logs in
        tap(b.pwdCheckBox)
        type(b.confirmPasswordEdit, code)
        tap(b.registerText)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm))
        assertLoggedInAs(phone)
    }

    @Test
    fun logInWithAPassword() {
        val phone = account("abc12345")
        val b = passwordLogin()
        type(b.editAccount, phone)
        type(b.editPassword, "abc12345")
        tap(b.checkAgreement)
        tap(b.tvLogin)
        assertLoggedInAs(phone)
    }

    @Test
    fun passwordLoginTellsOfUnregisteredPhonesUnsetAndWrongPasswords() {
        val noPassword = account(null)
        val withPassword = account("abc12345")
        val b = passwordLogin()
        // Typing an unknown phone alone brings up the unregistered popup, before any password or
        // tap.
        type(b.editAccount, newPhone())
        waitFor { popupText(R.id.tvContent) == "该账号尚未注册" }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel))      // "注册账号"
        assertTrue(screen() is RegisterFrgment)

        // Going back returns to a new password-login fragment, so its binding is fetched again.
        host.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val again = (screen() as LoginPasswordFragment).binding
        type(again.editAccount, withPassword)
        type(again.editPassword, "abc99999")
        tap(again.checkAgreement)
        tap(again.tvLogin)
        waitFor { toast() == "账号或密码错误，请重新输入" }

        // An account with no password gets a different popup, whose confirm leads to the code
        // login.
        type(again.editAccount, noPassword)
        waitFor { popupText(R.id.tvContent) == "该账号尚未设置密码" }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm))     // "验证码登录"
        assertTrue(screen() is LoginCodeFragment)
        assertFalse(AppPrefs.isLoggedIn())
    }

    @Test
    fun registerWithAnSmsCodeThenAnInitialPassword() {
        val phone = newPhone()
        // tvForgot is the link to registration.
        tap(passwordLogin().tvForgot)                                          // "注册账号"
        val r = (screen() as RegisterFrgment).binding
        type(r.passwordInput, phone)
        // loginModeCheck is ticked before the code is sent.
        tap(r.loginModeCheck)
        sendCode(r.topText2, phone)
        type(r.accountInput, ApiServer.lastSms(phone))
        tap(r.topText)
        waitFor { screen() is InitPasswordFragment }
        val p = (screen() as InitPasswordFragment).binding
        type(p.etPwd, "abc12345")
        type(p.etPwd1, "abc12345")
        tap(p.tvRegister)
        assertLoggedInAs(phone)
    }

    @Test
    fun aRegisteredPhoneCannotRegisterAndPasswordsMustBeLongAndMatch() {
        val phone = account("abc12345")
        tap(passwordLogin().tvForgot)
        val r = (screen() as RegisterFrgment).binding
        type(r.passwordInput, phone)
        tap(r.loginModeCheck)
        sendCode(r.topText2, phone)
        type(r.accountInput, ApiServer.lastSms(phone))
        tap(r.topText)
        waitFor { toast() == "该手机号已注册" }
        assertTrue(screen() is RegisterFrgment)

        val fresh = newPhone()
        type(r.passwordInput, fresh)
        // 62 s of fake time lets the countdown from the first send run out, so the button can send
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62))
        sendCode(r.topText2, fresh)
        type(r.accountInput, ApiServer.lastSms(fresh))
        tap(r.topText)
        waitFor { screen() is InitPasswordFragment }
        val p = (screen() as InitPasswordFragment).binding
        // Seven characters is one short. The button is disabled, but performClick still runs its
        // listener, which shows the toast.
        type(p.etPwd, "abc1234")
        type(p.etPwd1, "abc1234")
        assertFalse(p.tvRegister.isEnabled)
        tap(p.tvRegister)
        assertEquals("密码最少8位", toast())
        type(p.etPwd, "abc12345")
        // Eight characters each, but they differ in the last digit.
        type(p.etPwd1, "abc12346")
        assertFalse(p.tvRegister.isEnabled)
        tap(p.tvRegister)
        assertEquals("密码不一致", toast())
        assertFalse(AppPrefs.isLoggedIn())
    }

    @Test
    fun resetAForgottenPassword() {
        val phone = account("abc12345")
        // tvHint is the "忘记密码" link.
        tap(passwordLogin().tvHint)                                            // "忘记密码"
        val f = (screen() as ForgetFragment).binding
        type(f.phoneInput, phone)
        sendCode(f.sendCodeButton, phone)
        type(f.codeInput, ApiServer.lastSms(phone))
        tap(f.submitButton)
        waitFor { screen() is ResetPasswordFragment }
        val r = (screen() as ResetPasswordFragment).binding
        type(r.limitEdittext, "xyz98765")
        type(r.editText, "xyz98765")
        // titleText submits the new password, which signs the user in.
        tap(r.titleText)
        assertLoggedInAs(phone)
    }

    @Test
    fun anUnregisteredPhoneCannotResetItsPassword() {
        val phone = newPhone()
        tap(passwordLogin().tvHint)
        val f = (screen() as ForgetFragment).binding
        type(f.phoneInput, phone)
        sendCode(f.sendCodeButton, phone)
        type(f.codeInput, ApiServer.lastSms(phone))
        tap(f.submitButton)
        // The code checks out, but the phone has no account, so the screen stays on
        // ForgetFragment.
        waitFor { toast() == "该账号尚未注册" }
        assertTrue(screen() is ForgetFragment)
    }

    @Test
    fun theAgreementLinksOpenTheLegalPages() {
        val text = codeLogin().loginText
        // The spans come in text order: the user agreement first, then the privacy policy.
        val links = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        links[0].onClick(text)
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent off the queue, so the next read gets the privacy
        // page's intent.
        val agreement = shadowOf(host).nextStartedActivity
        assertEquals(H5Activity::class.java.name, agreement.component!!.className)
        assertEquals("用户协议", agreement.getStringExtra("title"))
        links[1].onClick(text)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("隐私政策", shadowOf(host).nextStartedActivity.getStringExtra("title"))

        // The page is built from the captured intent, and its toolbar title comes from the "title"
        // extra.
        val page = Robolectric.buildActivity(H5Activity::class.java, agreement).setup().get()
        assertEquals("用户协议", page.findViewById<CenterTitleToolbar>(R.id.toolbar).title.toString())

        // The filing record's link, on the About page of a signed-in user.
        val phone = newPhone()
        // Only the token and the logged-in flag are set; no user is stored.
        runBlocking {
            apiService.getVerificationCode("${phone}_JD")
            AppPrefs.setToken(apiService.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "login")).data.token)
        }
        AppPrefs.setLoggedIn(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigates straight to About, without any taps.
        Navigation.findNavController(main, R.id.host_fragment).navigate(R.id.aboutFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val about = main.supportFragmentManager.findFragmentById(R.id.host_fragment)!!.childFragmentManager.primaryNavigationFragment as AboutFragment
        val filing = about.binding.versionText
        (filing.text as Spanned).getSpans(0, filing.text.length, ClickableSpan::class.java).single().onClick(filing)
        // The About text holds exactly one link, and it opens H5Activity with the filing title.
        val record = shadowOf(main).nextStartedActivity
        assertEquals(H5Activity::class.java.name, record.component!!.className)
        assertEquals("APP备案", record.getStringExtra("title"))
    }
}
