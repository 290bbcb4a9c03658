/*
 * Drives the older remote screens under Robolectric against ApiServer and a BedStandIn, both
 * started once for the class, and checks what reaches the bed as well as what the screens show.
 * signInOld binds beds to a fresh account through apiService, stores the login the old screens
 * read and reports a Wi-Fi network. homeRemote then opens the old home and waits for the bed's
 * link and its remote. Tests press keys by sending touch events and read the bed's recorded key
 * frames, positions, levels and timer; every opened controller goes into opened and is destroyed,
 * newest first, after each test.
 */
package com.belririo.jd_smartbed.activity

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.util.AppPrefs
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.activity.fragment.v2.remote.CtrlFragment
import com.belririo.jd_smartbed.activity.fragment.v2.remote.Remote102Fragment
import com.belririo.jd_smartbed.activity.fragment.v2.remote.RemoteJDFragment
import com.belririo.jd_smartbed.activity.v2.Experience2Activity
import com.belririo.jd_smartbed.activity.v2.OldMode2Activity
import com.belririo.jd_smartbed.app.network.apiService
import com.belririo.jd_smartbed.data.model.bean.request.AddBedRequest
import com.belririo.jd_smartbed.data.model.bean.request.CheckVercodeRequest
import com.belririo.jd_smartbed.data.model.bean.request.ModifyBedTypeRequest
import com.belririo.jd_smartbed.util.JumpUtils
import com.belririo.jd_smartbed.util.SPUtils
import com.belririo.jd_smartbed.util.http.AliFunction
import com.belririo.jd_smartbed.util.http.MessageEvent
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import standin.bed.BedStandIn
import standin.server.ApiServer

/**
 * The older version's remotes, elder mode, memory names and sleep experience, each
 * opened as the old code opens it, against the API server and the Wi-Fi bed stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class OldRemoteJobsTest {

    /**
     * One BedStandIn serves every test of the class, though each test binds a different bed id, so
     * tests measure its frame log and positions from values read at their own start.
     */
    companion object {
        private lateinit var bed: BedStandIn

        @BeforeClass
        @JvmStatic
        fun start() {
            System.setProperty("app.baseUrl", ApiServer.start())
            bed = BedStandIn.start("<product-key-1>", "JDBED0001")
            bed.applySettings()
        }

        @AfterClass
        @JvmStatic
        fun stop() = bed.stop()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Controllers in the order they were opened; close destroys them newest first.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /** Closes the screens, which drops their bed links and EventBus listeners. */
    @After
    fun close() = opened.reversed().forEach { it.pause().stop().destroy() }

    /**
     * The old login of an account that has these Wi-Fi beds (id to type; null: no type chosen)
     * bound, the last one selected; the phone is on Wi-Fi.
     */
    private fun signInOld(phone: String, vararg beds: Pair<String, Int?>) = runBlocking {
        // The code check uses the login purpose, and its token is set so the bind calls that
        // follow act for this phone.
        apiService.getVerificationCode("${phone}_JD")
        val token = apiService.checkVerCode(CheckVercodeRequest("${phone}_JD", ApiServer.lastSms(phone), "Android", "login")).data.token
        AppPrefs.setToken(token)
        for ((id, type) in beds) {
            // Each bed is requested, then bound to the suffixed phone; a null type skips
            // modifyBedType, leaving the bed with no type chosen.
            apiService.requestBedBind(id)
            apiService.bindBed(AddBedRequest("${phone}_JD", id))
            if (type != null) apiService.modifyBedType(ModifyBedTypeRequest(id, type))
        }
        // The old screens take the account from these two keys.
        SPUtils.put(context, "loginname", phone)
        SPUtils.put(context, "alitoken", token)
        // The connectivity shadow reports a connected Wi-Fi network, so the screens see the phone
        // as on Wi-Fi.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    /**
     * Recorded before setup, so close also covers a screen whose setup fails partway.
     */
    private fun <T : Activity> open(controller: ActivityController<T>): T = controller.also { opened.add(it) }.setup().get()

    /** The screen the old code started from [from], opened. */
    @Suppress("UNCHECKED_CAST")
    private fun started(from: Activity): Activity = shadowOf(from).nextStartedActivity.let {
        // Unlike the account tests, the latest started intent is used as it is, so it must name a
        // component or the !! throws.
        open(Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it))
    }

    /**
     * Stops as soon as done holds and fails after the given seconds of wall time; each round moves
     * the looper clock 20 ms, roughly keeping it with real time.
     */
    private fun waitUntil(what: String, seconds: Long = 5, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Real time passing with the main looper running. */
    private fun pass(millis: Long) {
        // Drains the main looper every 10 ms without moving its clock; the wait is wall-clock
        // time, the same clock the bed's frame times are compared against.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The link state as the old code stores it; comparing with true also treats a missing value as
     * not connected.
     */
    private fun connected() = SPUtils.get(context, "socket_connect_status", false) == true

    private fun View.touch(action: Int) {
        // A bare MotionEvent at 0,0 with time 0 is enough, since the keys react to down and up,
        // which is how a hold is told from a tap.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.tap() {
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
    }

    /** The old home's remote tab and the remote it shows, once the bed's link is up. */
    private fun homeRemote(): Pair<CtrlFragment, Fragment> {
        // The old home with its remote tab, found among the home's fragments.
        val home = open(Robolectric.buildActivity(MainActivity::class.java))
        val ctrl = home.supportFragmentManager.fragments.first { it is CtrlFragment } as CtrlFragment
        // Ready means both the stored link status and a visible ll_bind; the remote shown is taken
        // as CtrlFragment's last child fragment.
        waitUntil("the bed's link") { connected() && ctrl.requireView().findViewById<View>(R.id.ll_bind).visibility == View.VISIBLE }
        return ctrl to ctrl.childFragmentManager.fragments.last()
    }

    /**
     * Frames the bed logged after index from; each is read as time in ms, then key.
     */
    private fun keysSince(from: Int) = bed.keyFrames().drop(from)

    @Test
    fun aKeyOnTheOldRemoteReachesTheBedAndItsMassageShows() {
        signInOld("13800000301", "JDBED0301" to 102)
        val (_, remote) = homeRemote()
        // The 102 bed gets its own remote, with the massage keys.
        assertTrue(remote is Remote102Fragment)
        // Frames already logged by earlier tests are counted so only the new ones are checked.
        val from = bed.keyFrames().size
        val head = bed.headPosition()
        val headUp = remote.requireView().findViewById<View>(R.id.v_head_up)
        headUp.touch(MotionEvent.ACTION_DOWN)
        // The head-up key 0x01 stays running while the key is down and the head rises, then
        // release brings the running key back to 0.
        waitUntil("the head motor") { bed.runningKey() == 0x01 && bed.headPosition() > head }
        headUp.touch(MotionEvent.ACTION_UP)
        waitUntil("the stop") { bed.runningKey() == 0 }
        // The first new frame carries the head-up key.
        assertEquals(0x01L, keysSince(from).first()[1])

        // Head massage: one step a press, though its frame goes twice; the bed's status lights the
        // remote's 10 minutes.
        remote.requireView().findViewById<View>(R.id.v_heat_up).tap()
        waitUntil("the massage") { bed.headLevel() == 0x01 }
        val ten = remote.requireView().findViewById<View>(R.id.iv_ten)
        // The bed's status, not the tap, lights the 10-minute mark: its background becomes
        // ll_round_blue_4.
        waitUntil("the massage time") { shadowOf(ten.background).createdFromResId == R.drawable.ll_round_blue_4 }
        remote.requireView().findViewById<View>(R.id.v_massage_timer).tap()
        val twenty = remote.requireView().findViewById<View>(R.id.iv_twenty)
        // The timer key moves the mark to 20 minutes while the head level stays at 1.
        waitUntil("the next massage time") { shadowOf(twenty.background).createdFromResId == R.drawable.ll_round_blue_4 }
        assertEquals(0x01, bed.headLevel())
        // Over all these presses the bed counted no bad frames.
        assertEquals(0, bed.badFrames())
    }

    @Test
    fun elderModeDrivesTheBed() {
        signInOld("13800000302", "JDBED0302" to 101)
        SPUtils.put(context, "old_mode", true)
        val elder = open(Robolectric.buildActivity(OldMode2Activity::class.java))
        // Both conditions are awaited together: the elder screen shows RemoteJDFragment for the
        // type-101 bed and the link is up.
        waitUntil("the elder remote and the bed's link") {
            connected() && elder.supportFragmentManager.fragments.lastOrNull() is RemoteJDFragment
        }
        val footUp = elder.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.v_foot_up)
        val foot = bed.footPosition()
        footUp.touch(MotionEvent.ACTION_DOWN)
        // Foot-up runs key 0x04 and raises the foot position.
        waitUntil("the foot motor") { bed.runningKey() == 0x04 && bed.footPosition() > foot }
        footUp.touch(MotionEvent.ACTION_UP)
        waitUntil("the stop") { bed.runningKey() == 0 }
    }

    @Test
    fun theMemoryPositionsNamesAreSavedForTheBed() {
        signInOld("13800000303", "JDBED0303" to 101)
        val (ctrl, _) = homeRemote()
        // JumpUtils starts the naming screen from the home's activity, and started opens it from
        // that intent.
        JumpUtils.goEditMemoryName(ctrl.requireActivity())
        val naming = started(ctrl.requireActivity())
        naming.findViewById<EditText>(R.id.et_memory_1).setText("看电视")
        naming.findViewById<EditText>(R.id.et_memory_2).setText("读书")
        naming.findViewById<View>(R.id.bt_confirm).performClick()
        waitUntil("the save") { naming.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // Locally, only the first name is checked, under memory_one_text.
        assertEquals("看电视", SPUtils.get(context, "memory_one_text", ""))

        // The server keeps them for the bed: what the remotes read back (event 189).
        val answers = ArrayList<MessageEvent>()
        // An object subscribed only while the names are fetched, keeping answers of event 189.
        val listener = object {
            @Subscribe
            fun on(event: MessageEvent) {
                if (event.eventType == 189) answers.add(event)
            }
        }
        EventBus.getDefault().register(listener)
        // Takes the login name and the bed id; the answer arrives on EventBus as a JSON array,
        // memory one first.
        AliFunction.getMemoryLocation(context, "13800000303", "JDBED0303")
        waitUntil("the names") { answers.isNotEmpty() }
        EventBus.getDefault().unregister(listener)
        val names = JSONArray(answers[0].message as String)
        assertEquals("看电视", names.getJSONObject(0).getString("memory_name"))
        assertEquals("读书", names.getJSONObject(1).getString("memory_name"))
    }

    @Test
    fun theExperienceStartsTheBedsProgrammeCountsDownAndStops() {
        signInOld("13800000304", "JDBED0304" to 102)
        val experience = open(Robolectric.buildActivity(Experience2Activity::class.java))
        // Also waits for select_flag, which the old code stores as true.
        waitUntil("the bed's link") { connected() && SPUtils.get(context, "select_flag", false) == true }
        experience.findViewById<View>(R.id.start_experience).performClick()
        // The programme is on the bed once the head level is 1 and its timer has more than 15
        // minutes left.
        waitUntil("the bed's programme") { bed.headLevel() == 0x01 && bed.timerLeftMs() > 15 * 60_000 }
        val left = experience.findViewById<TextView>(R.id.tv_last)
        // 15 minutes 31 seconds shows, and after three seconds of looper time 15 minutes 28: the
        // countdown on screen ticks on the looper clock.
        assertEquals("15分钟31秒", left.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("15分钟28秒", left.text.toString())

        experience.findViewById<View>(R.id.stop_experience).performClick()
        // Stop clears head, foot and timer on the bed; the start button shows again and
        // helpsleeptime is back to 0.
        waitUntil("the bed's stop") { bed.headLevel() == 0 && bed.footLevel() == 0 && bed.timerLeftMs() == 0L }
        assertEquals(View.VISIBLE, experience.findViewById<View>(R.id.start_experience).visibility)
        assertEquals(0L, SPUtils.get(context, "helpsleeptime", 0L))
    }

    @Test
    fun aHeldKeyRepeatsUntilReleasedAndASingleKeyGoesTwiceThenTheZeroFrameTwice() {
        signInOld("13800000305", "JDBED0305" to 101)
        val (_, remote) = homeRemote()
        // Held: the key every 300 ms while pressed; on release the zero frame 200 ms and 1200 ms later.
        var from = bed.keyFrames().size
        val headDown = remote.requireView().findViewById<View>(R.id.v_head_down)
        headDown.touch(MotionEvent.ACTION_DOWN)
        pass(1000)
        val released = System.currentTimeMillis()
        headDown.touch(MotionEvent.ACTION_UP)
        pass(1600)
        var keys = keysSince(from)
        val held = keys.filter { it[1] == 0x02L }
        val zeros = keys.filter { it[1] == 0L }
        // Holding for 1000 ms at a 300 ms period gives about three or four keys; the range 3 to 5
        // allows for one sent at the press and for timing slack.
        assertTrue("${held.size} repeats", held.size in 3..5)
        // Each gap must lie within 150 to 600 ms, around the nominal 300.
        held.zipWithNext { a, b -> assertTrue("repeat after ${b[0] - a[0]} ms", b[0] - a[0] in 150..600) }
        assertEquals(2, zeros.size)
        // The first zero frame comes 100 to 700 ms after release (nominal 200), the second 800 to
        // 1500 ms after it (nominal 1000, that is 1200 minus 200).
        assertTrue(zeros[0][0] - released in 100..700)
        assertTrue(zeros[1][0] - zeros[0][0] in 800..1500)

        // Single: the key twice at once, then the same two zero frames.
        from = bed.keyFrames().size
        remote.requireView().findViewById<View>(R.id.v_zerog).tap()
        pass(1600)
        keys = keysSince(from)
        // A tap yields exactly two 0x1000 frames, then two zero frames, and nothing more within
        // 1.6 seconds.
        assertEquals(listOf(0x1000L, 0x1000L, 0L, 0L), keys.map { it[1] })
        // The two key frames are less than 100 ms apart.
        assertTrue(keys[1][0] - keys[0][0] < 100)
    }

    @Test
    fun aBedWhoseTypeTheOldCodeDoesNotKnowGetsTheJdRemoteAndStillItsLink() {
        // No type chosen yet (0): the server answers with the standard type's lift time and speed.
        signInOld("13800000306", "JDBED0306" to null)
        // Even with no type, the home still brings up the bed's link before showing the remote.
        val (_, remote) = homeRemote()
        assertTrue(remote is RemoteJDFragment)
        val footUp = remote.requireView().findViewById<View>(R.id.v_foot_up)
        footUp.touch(MotionEvent.ACTION_DOWN)
        // The foot key 0x04 still reaches the bed through the fallback remote.
        waitUntil("the foot motor") { bed.runningKey() == 0x04 }
        footUp.touch(MotionEvent.ACTION_UP)
        waitUntil("the stop") { bed.runningKey() == 0 }
    }
}
