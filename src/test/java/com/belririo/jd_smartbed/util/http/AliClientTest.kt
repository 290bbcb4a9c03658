package com.belririo.jd_smartbed.util.http

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.belririo.jd_smartbed.util.SPUtils
import com.belririo.jetpackmvvm.base.BaseApp
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.server.ApiServer

/**
 * The old screens' client (AliFunction over AliClient) against the API server stand-in: each answer
 * comes back on EventBus as the MessageEvent type and code that the old presenters switch on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AliClientTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A copy-on-write list, because events may be added on EventBus's posting thread while the
     * test reads and removes them.
     */
    private val events = CopyOnWriteArrayList<MessageEvent>()

    @Subscribe
    fun onEvent(event: MessageEvent) {
        events.add(event)
    }

    @Before
    fun listen() {
        // The URL is set again before each test because the no-server test points it at a closed
        // port.
        System.setProperty("app.baseUrl", ApiServer.start())
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() {
        // Unregistered so the instance of a finished test stops collecting events.
        EventBus.getDefault().unregister(this)
    }

    /** Waits for the answer of the given type, running the main looper that loopj answers on. */
    private fun answer(type: Int, seconds: Int = 10): MessageEvent {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // Takes only the first event of the given type; answers of other types stay for later
            // calls.
            events.firstOrNull { it.eventType == type }?.let { events.remove(it); return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer of type $type")
    }

    /** Registers the phone by SMS code and sets its password, as RegPresenter and InitPasswordPresenter do. */
    private fun register(phone: String, password: String) {
        AliFunction.getVerCodeV2(context, phone)
        assertEquals(0, answer(101).code)
        AliFunction.verCode(context, phone, ApiServer.lastSms(phone), "register")
        val checked = answer(104)
        assertEquals(checked.message.toString(), 0, checked.code)
        // A new phone checked for "register" reports it is not registered yet.
        assertFalse(JSONObject(checked.message as String).getBoolean("is_register"))
        // The token must be stored under "alitoken" before initPassword, which follows the check.
        SPUtils.put(context, "alitoken", JSONObject(checked.message as String).getString("token"))
        AliFunction.initPassword(context, password, phone)
        assertEquals(0, answer(105).code)
    }

    /** Logs in as LoginPresenter does and stores the token; the answer's user_info. */
    private fun login(phone: String, password: String): JSONObject {
        AliFunction.login(context, phone, password)
        val login = answer(103)
        assertEquals(login.message.toString(), 0, login.code)
        val data = JSONObject(login.message as String)
        SPUtils.put(context, "alitoken", data.getString("token"))
        return data.getJSONObject("user_info")
    }

    @Test
    fun aLoginAnswersWithTheTokenAndUserTheLoginScreenStores() {
        register("13900000001", "secret1")
        val user = login("13900000001", "secret1")
        assertTrue(user.getInt("id") > 0)
        assertEquals("13900000001", user.getString("phone"))
    }

    @Test
    fun aSuccessWithNoDataIsMinusOneAndSomeAnswersCarryTheRequestBack() {
        register("13900000003", "secret3")
        val id = login("13900000003", "secret3").getInt("id")
        // Not clocked in yet: DialyPresenter reads -1 as "no clock-in".
        AliFunction.getClockIn(context, "13900000003", 0, "2024-05-01")
        assertEquals(-1, answer(171).code)
        // The repeated report answers with the night's start, which MainPresenter matches.
        AliFunction.getLastAntiSnoreReportRepeat(context, id, 1_714_500_000_000, 1_714_530_000_000)
        val report = answer(214)
        assertEquals(0, report.code)
        assertEquals("1714500000000", report.message)
        // The bed command answers with its tag whatever came back (no bed selected: 50007).
        AliFunction.IOTBedControl(context, id, 0)
        val command = answer(215)
        assertEquals(50007, command.code)
        assertEquals("0", command.message)
    }

    @Test
    fun refusalsKeepTheCodesTheScreensTestAndTheServersMessage() {
        register("13900000002", "secret2")
        // A wrong password keeps the server's own code, which LoginPresenter tests by number.
        AliFunction.login(context, "13900000002", "wrong!")
        val login = answer(103)
        assertEquals(10003, login.code)
        assertEquals("账号或密码错误，请重新输入", login.message)
        // Any other refusal is code 1 with the server's message.
        AliFunction.unBind(context, "JDBED0404", "13900000002")
        val unbind = answer(108)
        assertEquals(1, unbind.code)
        assertEquals("该床不存在", unbind.message)
        // An unknown token is the token error 20002 every presenter checks first.
        SPUtils.put(context, "alitoken", "not-a-token")
        AliFunction.requestBindInfo(context, "13900000002")
        assertEquals(20002, answer(111).code)
    }

    @Test
    fun withNoServerTheAnswerIsTheNetworkCode() {
        // The port is bound and then released at once, so nothing listens there and the connection
        // is refused.
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("app.baseUrl", "http://127.0.0.1:$closed/app-api/")
        AliFunction.requestAllBedType(context)
        // This waits 30 s instead of the default 10 s.
        val answer = answer(117, 30)
        assertEquals(2, answer.code)
        assertEquals("网络开小差了", answer.message)
    }
}
