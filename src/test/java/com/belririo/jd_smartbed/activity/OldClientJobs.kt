package com.belririo.jd_smartbed.activity

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belririo.jd_smartbed.util.SPUtils
import com.belririo.jd_smartbed.util.http.AliFunction
import com.belririo.jd_smartbed.util.http.MessageEvent
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import standin.server.ApiServer

/**
 * What the tests of the old screens that start signed in share: the API server stand-in, the old
 * client's answers as its screens get them (EventBus), and an account signed in as the old login
 * keeps it.
 */
open class OldClientJobs {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("app.baseUrl", ApiServer.start())
        }
    }

    protected val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * EventBus may deliver on another thread while answer() reads and removes, hence a list that
     * is safe to change while iterated.
     */
    protected val answers = CopyOnWriteArrayList<MessageEvent>()

    @Subscribe
    fun onAnswer(event: MessageEvent) {
        answers.add(event)
    }

    /**
     * Registered per test and unregistered after it, so an instance from an earlier test collects
     * nothing.
     */
    @Before
    fun listen() = EventBus.getDefault().register(this)

    @After
    fun stop() = EventBus.getDefault().unregister(this)

    protected fun idle(millis: Long = 100) {
        // Runs in 20 ms steps: idle(100) is 5 steps, and anything below 20 runs none.
        repeat((millis / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The old client's answer of this type, once the main looper has brought it. */
    protected fun answer(type: Int): MessageEvent {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // The answer is removed so a later call for the same type waits for a new one.
            // idle(40) lets other listeners of that event finish.
            answers.firstOrNull { it.eventType == type }?.let { answers.remove(it); idle(40); return it }
            assertTrue("waiting for answer $type", System.currentTimeMillis() < end)
            idle(20)
        }
    }

    /** Registers the phone with a password and logs in, keeping what the old login screen keeps; the user id. */
    protected fun signIn(phone: String): Int {
        AliFunction.getVerCodeV2(context, phone)
        // Event types as the calls below answer them: code sent 101, code checked 104, password
        // set 105, login 103.
        answer(101)
        AliFunction.verCode(context, phone, ApiServer.lastSms(phone), "register")
        // The token from checking the code authorises initPassword.
        SPUtils.put(context, "alitoken", JSONObject(answer(104).message as String).getString("token"))
        AliFunction.initPassword(context, "secret1", phone)
        answer(105)
        AliFunction.login(context, phone, "secret1")
        val login = JSONObject(answer(103).message as String)
        // Stored under the same keys the old login screen uses, so old screens start signed in.
        SPUtils.put(context, "loginname", phone)
        SPUtils.put(context, "alitoken", login.getString("token"))
        SPUtils.put(context, "userid", login.getJSONObject("user_info").getInt("id"))
        SPUtils.put(context, "user_info", login.getJSONObject("user_info").toString())
        return login.getJSONObject("user_info").getInt("id")
    }
}
