/*
 * Drives the rest-schedule and alarm-clock screens through Robolectric, one screen at a time, and
 * checks both what the screens show and the server's replies, read through `answer` by event type.
 * Robolectric records a started screen's intent but never opens that screen, so `next` takes the
 * intent and builds the target screen by hand. A screen is paused and stopped before the screen it
 * opened is built. It is restarted and resumed afterwards, and that makes it fetch again, so each
 * such step is followed by a matching `answer(122)` or `answer(132)`. `drag` turns "HH:mm" times
 * into touch points on the dial. Each test signs in with its own phone number, so the server-side
 * records of one test do not show up in another.
 */
package com.belririo.jd_smartbed.activity.v2

import android.app.Activity
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.activity.OldClientJobs
import com.belririo.jd_smartbed.activity.v2.alarm.AlarmDetailActivity_5
import com.belririo.jd_smartbed.activity.v2.alarm.AlarmListActivity
import com.belririo.jd_smartbed.activity.v2.work_rest.WorkRestActivity
import com.belririo.jd_smartbed.activity.v2.work_rest.WorkRestTimeActivity
import com.belririo.jd_smartbed.util.SPUtils
import com.belririo.jd_smartbed.util.chart.SleepBarChart
import com.belririo.jd_smartbed.util.http.AliFunction
import com.kyesun.ly.CircleTimePicker.widget.CirclePicker
import com.kyleduo.switchbutton.SwitchButton
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The older version's rest schedule and alarm clocks, signed in as the old login keeps it, by the
 * taps a user makes on the old screens, against the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RestAndAlarmJobsTest : OldClientJobs() {

    /** A tap on a view; xUtils' @Event takes no second tap within 300 ms. */
    private fun tap(activity: Activity, id: Int) {
        // Waits past the 300 ms window so that every tap in a quick sequence counts, including the
        // first tap after a test step that did not click.
        Thread.sleep(350)
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * `nextStartedActivity` removes the recorded intent, so this can be called only once per
     * start. The `!!` and the class check make the test fail if the screen started nothing or
     * started some other screen.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Drags a handle of the rest dial from one time to another ("HH:mm", 30 degrees an hour). */
    private fun drag(dial: CirclePicker, from: String, to: String) {
        // The dial is a 12-hour face. For example, "22:30" gives (22·30 + 30·0.5) % 360 = 315°, a
        // point up and to the left of the centre. "08:00" and "20:00" land on the same point. The
        // radius is half the smaller side minus 14 dp, so the touch falls just inside the dial's
        // edge.
        fun point(time: String): FloatArray {
            val (h, m) = time.split(":").map { it.toInt() }
            val angle = Math.toRadians(((h * 30 + m * 0.5) % 360))
            val r = minOf(dial.width, dial.height) / 2f - 14 * dial.resources.displayMetrics.density
            return floatArrayOf(dial.width / 2f + r * Math.sin(angle).toFloat(), dial.height / 2f - r * Math.cos(angle).toFloat())
        }
        // All three events share one down and event time, and the single MOVE jumps straight to
        // the target. A dial that does not consume an event fails the assertion at that point, not
        // at a later text check.
        val now = SystemClock.uptimeMillis()
        val (x0, y0) = point(from).let { it[0] to it[1] }
        val (x1, y1) = point(to).let { it[0] to it[1] }
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, x0, y0), Triple(MotionEvent.ACTION_MOVE, x1, y1),
                Triple(MotionEvent.ACTION_UP, x1, y1)))
            assertTrue(dial.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0)))
        idle()
    }

    /** The rest dial reached from the schedule's button, turned on, with its days. */
    private fun openDial(rest: ActivityController<WorkRestActivity>, vararg days: Int): ActivityController<WorkRestTimeActivity> {
        // The schedule is stopped here and is not finished, so a test can later call
        // `restart().resume()` on it to come back.
        tap(rest.get(), R.id.confirm)
        rest.pause().stop()
        val dial = next(rest.get(), WorkRestTimeActivity::class.java)
        idle(200)
        // The rest switch starts off, so this click turns it on. Each day view toggles when
        // clicked.
        dial.get().findViewById<SwitchButton>(R.id.sb_rest).performClick()
        for (day in days) dial.get().findViewById<View>(day).performClick()
        return dial
    }

    @Test
    fun aRestTimeSavedOnTheDialIsShownOnTheRestSchedule() {
        signIn("13900000201")
        val rest = Robolectric.buildActivity(WorkRestActivity::class.java).setup()
        answer(122)
        assertEquals("关闭", text(rest.get(), R.id.sleep_time))
        assertEquals("关闭", text(rest.get(), R.id.wake_time))
        assertEquals(7, rest.get().findViewById<SleepBarChart>(R.id.c_sleep).barData.dataSets[0].entries.size)

        // These five days come back from the server below as "2,3,4,5,6". Sunday counts as 1, as
        // the Sunday-only test shows with "1", so Monday to Friday are 2 to 6.
        val dial = openDial(rest, R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday, R.id.tv_thursday, R.id.tv_friday)
        val picker = dial.get().findViewById<CirclePicker>(R.id.timer)
        assertEquals("22:00", text(dial.get(), R.id.sleep_time))
        drag(picker, "22:00", "22:30")
        drag(picker, "08:00", "06:30")
        assertEquals("22:30", text(dial.get(), R.id.sleep_time))
        assertEquals("06:30", text(dial.get(), R.id.wake_time))
        tap(dial.get(), R.id.tv_save)
        assertEquals(0, answer(168).code)
        assertTrue(dial.get().isFinishing)

        // Back on the schedule, which shows the saved times and asks the server again.
        rest.restart().resume()
        val saved = JSONObject(answer(122).message as String)
        assertEquals(1, saved.getInt("rest_switch"))
        assertEquals("2,3,4,5,6", saved.getString("rest_cycle"))
        assertEquals("22:30", text(rest.get(), R.id.sleep_time))
        assertEquals("06:30", text(rest.get(), R.id.wake_time))
    }

    @Test
    fun aRestTimeCrossingMidnightCountsFromBedTimeToTheNextMorning() {
        signIn("13900000202")
        val rest = Robolectric.buildActivity(WorkRestActivity::class.java).setup()
        answer(122)
        val dial = openDial(rest, R.id.tv_sunday).get()
        val picker = dial.findViewById<CirclePicker>(R.id.timer)
        // 23:30 to 07:15 the next morning is 7 h 45 min.
        drag(picker, "22:00", "23:30")
        drag(picker, "08:00", "07:15")
        assertEquals("7", text(dial, R.id.tv_during_hour))
        assertEquals("45", text(dial, R.id.tv_during_minute))
        // Bed time runs from noon to 3:00 the next morning, wake time from 3:00 to noon.
        drag(picker, "23:30", "03:30")
        // Bed time 03:30 falls outside noon–3:00, so saving is refused with a toast. After that,
        // bed time 01:30 is allowed, but wake time 12:30 falls outside 3:00–12:00.
        tap(dial, R.id.tv_save)
        assertEquals("就寝时间范围为12点至次日3点哦", ShadowToast.getTextOfLatestToast())
        drag(picker, "03:30", "01:30")
        drag(picker, "07:15", "12:30")
        tap(dial, R.id.tv_save)
        assertEquals("起床时间范围为3点至12点哦", ShadowToast.getTextOfLatestToast())
        // Leaving with the change unsaved asks first; saving it keeps 01:30 to 12:00.
        drag(picker, "12:30", "12:00")
        // 01:30 to 12:00 is 10 h 30 min.
        assertEquals("10", text(dial, R.id.tv_during_hour))
        assertEquals("30", text(dial, R.id.tv_during_minute))
        // The back key is sent straight to `onKeyDown`. The screen asks before leaving, and
        // confirming the dialog both saves (168) and closes the screen.
        dial.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("是否保存修改？", ask.findViewById<TextView>(R.id.tv_words).text.toString())
        ask.findViewById<View>(R.id.bt_confirm).performClick()
        val saved = JSONObject(answer(168).message as String)
        assertEquals("01:30", saved.getString("sleep_time"))
        assertEquals("12:00", saved.getString("wake_time"))
        assertEquals("1", saved.getString("rest_cycle"))
        assertTrue(dial.isFinishing)
    }

    /** Sets custom days in the detail's cycle dialogs: rows 0 (Sunday) to 6 toggled, then confirmed. */
    private fun toggleDays(detail: Activity, vararg rows: Int) {
        // `rl_4` in the first dialog opens the dialog of single days, which then becomes the
        // latest dialog. The rows given are toggled, so calling this on days that are already set
        // clears them.
        tap(detail, R.id.rl_cycle)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_4).performClick()
        val days = ShadowDialog.getLatestDialog()
        for (row in rows) days.findViewById<View>(row).performClick()
        days.findViewById<View>(R.id.tv_cycle_confirm).performClick()
    }

    private fun listRow(list: Activity): View {
        // ListView children exist only after layout, so this idles first. `getChildAt(0)` is the
        // first visible row, and it is null when the list is empty.
        idle(200)
        return list.findViewById<ListView>(R.id.lv_alarms).getChildAt(0)
    }

    @Test
    fun anAlarmIsAddedWithItsDaysSwitchedOffAndCancelled() {
        signIn("13900000203")
        val list = Robolectric.buildActivity(AlarmListActivity::class.java).setup()
        answer(132)
        assertEquals(0, list.get().findViewById<ListView>(R.id.lv_alarms).adapter.count)

        tap(list.get(), R.id.tv_add)
        list.pause().stop()
        val detail = next(list.get(), AlarmDetailActivity_5::class.java).get()
        detail.findViewById<NumberPicker>(R.id.np_hour).value = 7
        detail.findViewById<NumberPicker>(R.id.np_minute).value = 5
        toggleDays(detail, R.id.rl_1, R.id.rl_3, R.id.rl_5)
        tap(detail, R.id.tv_save)
        assertEquals(0, answer(131).code)
        assertTrue(detail.isFinishing)

        list.restart().resume()
        answer(132)
        var row = listRow(list.get())
        assertEquals("07:05", (row.findViewById<TextView>(R.id.tv_alarm_time)).text.toString())
        assertEquals("周一 周三 周五", (row.findViewById<TextView>(R.id.tv_alarm_repeat)).text.toString())
        val switch = row.findViewById<SwitchButton>(R.id.sb_open)
        assertTrue(switch.isChecked)
        // The switch sends its change (194) straight away. After `pause().resume()` the list
        // fetches again and rebuilds its rows, so the row is looked up afresh instead of keeping
        // `row`.
        switch.performClick()
        assertEquals(0, answer(194).code)
        list.pause().resume()
        answer(132)
        assertFalse(listRow(list.get()).findViewById<SwitchButton>(R.id.sb_open).isChecked)

        val lv = list.get().findViewById<ListView>(R.id.lv_alarms)
        // The long click is given through the listener with position 0 and id 0. Confirming the
        // dialog deletes the alarm (133), and the list then fetches again (132), leaving it empty.
        lv.onItemLongClickListener.onItemLongClick(lv, listRow(list.get()), 0, 0)
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_confirm).performClick()
        assertEquals(0, answer(133).code)
        assertEquals("删除闹钟成功", ShadowToast.getTextOfLatestToast())
        answer(132)
        assertEquals(0, lv.adapter.count)
    }

    /** The alarms the server keeps for the signed-in user. */
    private fun savedAlarms(): JSONArray {
        // Asks the server directly, apart from any screen, so the count reflects what was stored.
        AliFunction.requestAlarmClock(context, SPUtils.get(context, "loginname", "") as String)
        return JSONArray(answer(132).message as String)
    }

    @Test
    fun anAlarmsRepeatCycleIsSavedAsItsDaysAndComesBackWhenEdited() {
        signIn("13900000204")
        // Each cycle of the cycle dialog stands for its days; a one-off alarm has none.
        val cycles = listOf("工作日" to "2,3,4,5,6", "每天" to "1,2,3,4,5,6,7", "周一至周六" to "2,3,4,5,6,7")
        // The indexes pick view ids `rl_0` to `rl_4`: 2 gives the workday cycle, 1 every day, and
        // 3 Monday to Saturday. The days are the sixth space-separated field of the cron string,
        // and a repeating alarm saves with type 1.
        for ((index, cycle) in listOf(2, 1, 3).zip(cycles)) {
            val detail = Robolectric.buildActivity(AlarmDetailActivity_5::class.java).setup().get()
            tap(detail, R.id.rl_cycle)
            val rows = listOf(R.id.rl_0, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4)
            ShadowDialog.getLatestDialog().findViewById<View>(rows[index]).performClick()
            assertEquals(cycle.first, text(detail, R.id.tv_cycle))
            tap(detail, R.id.tv_save)
            val saved = JSONObject(answer(131).message as String)
            assertEquals(1, saved.getInt("type"))
            assertEquals(cycle.second, saved.getString("cron").split(" ")[5])
        }
        val once = Robolectric.buildActivity(AlarmDetailActivity_5::class.java).setup().get()
        // Saving with no cycle picked gives a one-off alarm, type 0.
        tap(once, R.id.tv_save)
        assertEquals(0, JSONObject(answer(131).message as String).getInt("type"))
        // Three repeating alarms plus the one-off make four.
        assertEquals(4, savedAlarms().length())

        // The list hands an alarm to its editor with its days, which an update keeps.
        val list = Robolectric.buildActivity(AlarmListActivity::class.java).setup()
        answer(132)
        // The list shows the workday alarm first and the one-off fourth, in the order they were
        // saved.
        assertEquals("周一 周二 周三 周四 周五", listRow(list.get()).findViewById<TextView>(R.id.tv_alarm_repeat).text.toString())
        assertEquals("单次", (list.get().findViewById<ListView>(R.id.lv_alarms).getChildAt(3)
            .findViewById<TextView>(R.id.tv_alarm_repeat)).text.toString())
        val lv = list.get().findViewById<ListView>(R.id.lv_alarms)
        lv.performItemClick(lv.getChildAt(0), 0, 0)
        list.pause().stop()
        val edit = next(list.get(), AlarmDetailActivity_5::class.java).get()
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.tv_delete).visibility)
        assertEquals("工作日", text(edit, R.id.tv_cycle))
        // Toggling `rl_5` (Friday) off the workday set leaves "2,3,4,5". The change goes out as an
        // update (142), so the count stays at four.
        toggleDays(edit, R.id.rl_5)
        tap(edit, R.id.tv_save)
        val updated = JSONObject(answer(142).message as String)
        assertEquals("2,3,4,5", updated.getString("cron").split(" ")[5])
        assertEquals(4, savedAlarms().length())

        // Its editor's delete cancels it at once.
        list.restart().resume()
        answer(132)
        // `lv` still refers to the same list activity, because `restart` keeps the instance. The
        // delete button in the editor cancels the alarm with no dialog, leaving three.
        lv.performItemClick(listRow(list.get()), 0, 0)
        list.pause().stop()
        val delete = next(list.get(), AlarmDetailActivity_5::class.java).get()
        tap(delete, R.id.tv_delete)
        assertEquals(0, answer(133).code)
        assertTrue(delete.isFinishing)
        assertEquals(3, savedAlarms().length())
    }
}
