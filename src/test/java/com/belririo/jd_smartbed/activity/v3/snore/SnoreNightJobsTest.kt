package com.belririo.jd_smartbed.activity.v3.snore

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.activity.OldClientJobs
import com.belririo.jd_smartbed.activity.v2.web.WebActivity
import com.belririo.jd_smartbed.util.ButtonUtils
import com.belririo.jd_smartbed.util.JumpUtils
import com.belririo.jd_smartbed.util.SPUtils
import com.belririo.jd_smartbed.util.http.AliFunction
import com.belririo.jd_smartbed.util.http.MessageEvent
import com.belririo.jd_smartbed.util.snore.SnoreAndDurationService2
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Date
import java.util.TimeZone
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The older version's snore settings and night (SnoreSetOneActivity, SnoreSleepActivity with
 * SnorePresenter, SnoreAndDurationService2) against the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SnoreNightJobsTest : OldClientJobs() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Kept so atLocalHour's change is undone after each test.
     */
    private val zone: TimeZone = TimeZone.getDefault()

    @Before
    fun frames() {
        // frames come with the looper's clock, so the night's ever-turning star lets it move on
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // ButtonUtils keeps the last tap in a static field, beyond one test: a tap elsewhere first
        ButtonUtils.isFastDoubleClick()
    }

    @After
    fun zoneBack() = TimeZone.setDefault(zone)

    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("waiting for $what", System.currentTimeMillis() < end)
            // loopj answers on the main looper, whose clock moves with the real one here
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /** The phone's time zone puts this moment at the given hour (the night's clock-ins go by it). */
    private fun atLocalHour(hour: Int) {
        // Kotlin's % keeps the sign, so 24 is added back: at 15:00 UTC, hour 22 gives offset 7 and
        // hour 7 gives 16, folded to -8. Offsets stay within -9 to +14.
        var offset = ((hour - ZonedDateTime.now(ZoneOffset.UTC).hour) % 24 + 24) % 24
        if (offset > 14) offset -= 24
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    }

    /** The user's anti-snore setting on the server (screens of other tests may ask for theirs too). */
    private fun settingOf(id: Int): JSONObject {
        // Cleared so an answer from an earlier request is not taken; the user_id filter below
        // skips other users' settings.
        answers.clear()
        AliFunction.getAntiSnoreConfByUserId(context, id)
        var found: JSONObject? = null
        waitUntil("the setting of $id") {
            answers.filter { it.eventType == 212 && it.code == 0 }.map { JSONObject(it.message as String) }
                .firstOrNull { it.getInt("user_id") == id }?.also { found = it } != null
        }
        return found!!
    }

    private fun clockIn(phone: String, type: Int): MessageEvent {
        // SimpleDateFormat goes by the default time zone, so atLocalHour decides which day is
        // clocked.
        AliFunction.getClockIn(context, phone, type, SimpleDateFormat("yyyy-MM-dd").format(Date()))
        return answer(171)
    }

    /** A bed in use (as the old bed screens keep it) and the recording permissions granted. */
    private fun readyForTheNight() {
        // select_flag true is how the old bed screens mark a bed in use.
        SPUtils.put(context, "select_flag", true)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** The night's service, made as Android makes it for the screen's start and bind. */
    private fun snoreService(): ServiceController<SnoreAndDurationService2> {
        val intent = Intent(app, SnoreAndDurationService2::class.java).putExtra("startRecord", true)
        val service = Robolectric.buildService(SnoreAndDurationService2::class.java, intent).create()
        // The screen's bindService then gets this service's binder, not a second instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SnoreAndDurationService2::class.java),
            service.get().onBind(null))
        return service
    }

    /** Ends the night with its button (xUtils and ButtonUtils drop a tap too soon after another). */
    private fun endTheNight(night: SnoreSleepActivity) {
        Thread.sleep(350)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        night.findViewById<View>(R.id.btEnd).performClick()
    }

    @Test
    fun aLevelSetOnTheSetUpScreenIsSavedOnTheServerAndTheNightFollows() {
        val id = signIn("13700000001")
        // the v3 home's snore tile, as the old remote page's anti-snore key, opens the set-up first
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        JumpUtils.goSnoreV3(home)
        val setUp = Robolectric.buildActivity(SnoreSetOneActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val next = setUp.findViewById<View>(R.id.btNext)
        // The set-up stores the server's setting under anti_info; next stays off until a level is
        // picked.
        waitUntil("the setting") { (SPUtils.get(context, "anti_info", "") as String).isNotEmpty() }
        assertFalse(next.isEnabled)

        setUp.findViewById<View>(R.id.tvHigh).performClick()
        assertTrue(next.isEnabled)
        Thread.sleep(350)
        next.performClick()
        waitUntil("the night screen") { shadowOf(setUp).peekNextStartedActivity() != null }
        assertEquals(SnoreSleepActivity::class.java.name, shadowOf(setUp).nextStartedActivity.component!!.className)
        assertTrue(setUp.isFinishing)
        val saved = settingOf(id)
        assertEquals(3, saved.getInt("snore_level"))
        // 1 once a level has been saved; it is still 0 before that (see the last test).
        assertEquals(1, saved.getInt("snore_level_first"))
        // once set, the tile opens the night itself
        JumpUtils.goSnoreV3(home)
        assertEquals(SnoreSleepActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theNightStartsTheServiceCountsAndAShortOneEndsWithoutAReport() {
        val phone = "13700000002"
        signIn(phone)
        readyForTheNight()
        // Hour 22 makes starting now the bed clock-in checked below.
        atLocalHour(22)
        val service = snoreService()
        val night = Robolectric.buildActivity(SnoreSleepActivity::class.java).setup().get()
        night.findViewById<View>(R.id.btStart).performClick()
        idle()
        // Reading the started service consumes it.
        val started = shadowOf(app).nextStartedService
        assertEquals(SnoreAndDurationService2::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("startRecord", false))
        assertEquals(View.VISIBLE, night.findViewById<View>(R.id.btEnd).visibility)
        // started, the service listens and gives the night's start, from which the screen counts
        service.startCommand(0, 1)
        val slept = night.findViewById<TextView>(R.id.tvSleepTime)
        // The counter shows seconds (秒) once the service has given the night's start.
        waitUntil("the time slept") { slept.text.endsWith("秒") }
        // going to bed at 22:00 is the day's sleep clock-in
        assertEquals(0, clockIn(phone, 1).code)

        endTheNight(night)
        assertEquals(SnoreAndDurationService2::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        // A short night ends with this tip and starts no other screen.
        waitUntil("the tip") { ShadowToast.showedToast(context.getString(R.string.record_too_short)) }
        waitUntil("the screen to close") { night.isFinishing }
        assertNull(shadowOf(night).nextStartedActivity)
    }

    @Test
    fun aLongNightWithoutSnoringGivesNoReportAndOneWithSnoringOpensIt() {
        val phone = "13700000003"
        val id = signIn(phone)
        readyForTheNight()
        atLocalHour(7)
        val services = listOf(snoreService(), snoreService())
        // the screen picks up a night that began four hours ago
        fun night() = Robolectric.buildActivity(SnoreSleepActivity::class.java, Intent()
            .putExtra("obj", true).putExtra("time", System.currentTimeMillis() - 4 * 3600_000L)).setup().get()

        val quiet = night()
        endTheNight(quiet)
        waitUntil("the tip") { ShadowToast.showedToast(context.getString(R.string.record_no_snore)) }
        waitUntil("the screen to close") { quiet.isFinishing }
        assertNull(shadowOf(quiet).nextStartedActivity)
        // getting up at 7:00 after three hours and more is the day's wake clock-in
        assertEquals(0, clockIn(phone, 0).code)

        // windows the service found snoring
        SPUtils.put(context, "snore_times", 2)
        val snoring = night()
        endTheNight(snoring)
        waitUntil("the report") { shadowOf(snoring).peekNextStartedActivity() != null }
        val report = shadowOf(snoring).nextStartedActivity
        assertEquals(WebActivity::class.java.name, report.component!!.className)
        // The report is the user's own, by the id that signIn returns.
        assertTrue(report.getStringExtra("url")!!.endsWith("userId=$id"))
        services.forEach { it.destroy() }
    }

    @Test
    fun theSetUpSendsNoLevelUntilOneIsPickedAndTheNightCanTurnItOff() {
        val id = signIn("13700000004")
        val setUp = Robolectric.buildActivity(SnoreSetOneActivity::class.java).setup().get()
        waitUntil("the setting") { (SPUtils.get(context, "anti_info", "") as String).isNotEmpty() }
        // nothing picked (level 0): next sends nothing and stays
        setUp.findViewById<View>(R.id.btNext).performClick()
        // Real time for anything the click posts, before checking that nothing started.
        Thread.sleep(300)
        idle()
        assertNull(shadowOf(setUp).nextStartedActivity)
        assertEquals(0, settingOf(id).getInt("snore_level_first"))

        // the night's level sheet has a row that turns the intervention off
        snoreService()
        val night = Robolectric.buildActivity(SnoreSleepActivity::class.java).setup().get()
        night.findViewById<View>(R.id.ivLevel).performClick()
        idle()
        // The close row is sent as a 211 request that sets the level to 0.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rlClose).performClick()
        assertEquals(0, answer(211).code)
        assertEquals(0, settingOf(id).getInt("snore_level"))
    }
}
