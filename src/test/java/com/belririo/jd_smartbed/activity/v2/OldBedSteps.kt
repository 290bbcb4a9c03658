package com.belririo.jd_smartbed.activity.v2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.util.SPUtils
import com.belririo.jd_smartbed.util.http.AliFunction
import com.belririo.jd_smartbed.util.http.MessageEvent
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.server.ApiServer

/**
 * What the old bed screens' tests share: the accounts and beds a job starts from (made through the
 * old client, AliFunction), the screens open in the task, taps as a user makes them, and waits.
 */
class OldBedSteps {
    val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * EventBus calls onAnswer on the thread that posts, which may differ from the test thread
     * polling the list, so additions and reads may overlap.
     */
    private val answers = CopyOnWriteArrayList<MessageEvent>()
    /**
     * The screens this helper started, bottom to top; the last one is the top screen.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()

    @Subscribe
    fun onAnswer(event: MessageEvent) {
        answers.add(event)
    }

    /**
     * Polls [done] for up to 10 s of real time and fails with [what] in the message when time runs
     * out.
     */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            // Each round moves the main looper's clock on 100 ms and sleeps 20 ms of real time, so
            // both looper posts and background answers can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Runs [action] and waits until the answers of these types have come (to every screen listening). */
    fun awaiting(vararg types: Int, action: () -> Unit): List<MessageEvent> {
        // Registered before [action] runs, so an answer posted while it runs is not missed.
        EventBus.getDefault().register(this)
        try {
            action()
            waitUntil("the answers ${types.toList()}") { types.all { t -> answers.any { it.eventType == t } } }
            // One answer per type, in the order of [types]; if a type came more than once, the
            // earliest wins.
            return types.map { t -> answers.first { it.eventType == t } }
        } finally {
            // In finally, so a failed wait leaves no subscriber and the next call starts with an
            // empty list.
            EventBus.getDefault().unregister(this)
            answers.clear()
        }
    }

    /** Signs in by SMS code and keeps the login as the old login screen keeps it. */
    fun signIn(phone: String) {
        awaiting(101) { AliFunction.getVerCodeV2(app, phone) }
        val checked = awaiting(104) { AliFunction.verCode(app, phone, ApiServer.lastSms(phone), "login") }.single()
        SPUtils.put(app, "loginname", phone)
        SPUtils.put(app, "alitoken", JSONObject(checked.message as String).getString("token"))
    }

    /** A bed the server learns of by its name, bound to the signed-in account (and so in use), of a type unless 0. */
    fun bindBed(device: String, type: Int = 101, name: String = "") {
        val phone = SPUtils.get(app, "loginname", "") as String
        awaiting(159) { AliFunction.requestAllBed(app, device) }
        // Code 0 is the server's success; any other code fails the step.
        assertEquals(0, awaiting(109) { AliFunction.addBind(app, device, phone) }.single().code)
        if (type != 0) assertEquals(0, awaiting(112) { AliFunction.modifyBedType(app, device, type) }.single().code)
        if (name != "") assertEquals(0, awaiting(160) { AliFunction.modifyBedCustomName(app, phone, device, name) }.single().code)
    }

    /** The signed-in account's beds as the server holds them. */
    fun beds(): JSONArray = JSONArray(awaiting(111) { AliFunction.requestBindInfo(app, SPUtils.get(app, "loginname", "") as String) }.single().message as String)

    /**
     * Null when the account has no bed with that device_id; each call asks the server again.
     */
    fun bed(device: String): JSONObject? = beds().let { all -> (0 until all.length()).map { all.getJSONObject(it) }.firstOrNull { it.getString("device_id") == device } }

    /** A tap as a user makes it: xUtils drops a click within 300 ms of the one before. */
    fun View.tap() {
        // 350 ms of real time passes the 300 ms window; the looper's clock also moves on 1.1 s, so
        // a gap measured by it is passed as well.
        Thread.sleep(350)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Confirms the old dialog that asks [question]. */
    fun confirm(question: String) {
        // The latest dialog still showing that has a confirm button; earlier or closed dialogs are
        // skipped.
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.bt_confirm) != null }
        assertEquals(question, dialog.findViewById<android.widget.TextView>(R.id.tv_info_tips).text.toString())
        dialog.findViewById<View>(R.id.bt_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts a screen on top of the task; the one below pauses. */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T {
        // Only paused, not stopped, so [back] can resume it directly.
        screens.lastOrNull()?.pause()
        return Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()
    }

    val top: Activity get() = screens.last().get()

    /** The screen the top one starts (waiting for it), started from that intent. */
    fun <T : Activity> next(type: Class<T>): T {
        waitUntil("${type.simpleName} to start") { shadowOf(top).peekNextStartedActivity() != null }
        // Reading the started intent consumes it, so a later call sees the one after it.
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return start(type, intent)
    }

    /** The target of the screen the top one starts, which the test does not open (home). */
    fun nextTarget(): String? {
        waitUntil("the next screen") { shadowOf(top).peekNextStartedActivity() != null }
        return shadowOf(top).nextStartedActivity.component?.className
    }

    /** The top screen is left and comes back (its requests go out again). */
    fun leaveAndReturn() {
        screens.last().pause().resume()
    }

    /** Closes what the test left open (EventBus outlives a test). */
    fun closeAll() {
        // Top screen first, so no screen is destroyed while one above it still runs.
        screens.reversed().forEach { it.pause().stop().destroy() }
        screens.clear()
    }

    /** The top screen has closed itself: the one below comes back. */
    fun back(): Activity {
        waitUntil("the screen to close") { top.isFinishing }
        // The closed screen leaves the stack before the one below it is resumed.
        screens.removeAt(screens.size - 1).destroy()
        return screens.last().resume().get()
    }
}
