/*
 * Drives the v3 home fragment and the web, shop and after-sales screens under Robolectric, calling
 * answer from OldClientJobs at each point where a screen waits on the server. home() builds a
 * MainActivity, lays Main3Fragment over its content and resumes it. reload() pauses and resumes
 * that activity so the fragment loads again. The Joda clock set by at() decides which clock-in
 * card appears. next() takes the intent the host just started, and page() builds a WebActivity
 * from it to read the URL its WebView loaded.
 */
package com.belririo.jd_smartbed.activity.fragment.v2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.belririo.jd_smartbed.R
import com.belririo.jd_smartbed.activity.OldClientJobs
import com.belririo.jd_smartbed.activity.MainActivity
import com.belririo.jd_smartbed.activity.v2.my.SaledActivity
import com.belririo.jd_smartbed.activity.v2.my.ShopActivity
import com.belririo.jd_smartbed.activity.v2.web.WebActivity
import com.belririo.jd_smartbed.activity.v2.work_rest.WorkRestActivity
import com.belririo.jd_smartbed.util.js.KnowledgeScript
import java.time.Duration
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The older version's v3 home (Main3Fragment: clock-in, the rest and snore cards, its ways to the
 * rest schedule, yoga and knowledge) and the web, shop and after-sales pages of the old My page,
 * against the API server stand-in. Nothing in the old code hosts the v3 home (the old MainActivity
 * pages are the remote and My); its events are that MainActivity's (MainPresenter's token refresh
 * starts it, the clock-in's time opens MainActivity's share card), so the test lays it over that host.
 */
@RunWith(RobolectricTestRunner::class)
class HomeV3AndWebPagesTest : OldClientJobs() {

    /**
     * at() freezes Joda's clock for the whole JVM, so it is put back to the system clock after
     * every test; otherwise the next test would start at the last fixed time.
     */
    @After
    fun realClock() = DateTimeUtils.setCurrentMillisSystem()

    /** Joda's clock, which the home reads for the wake or sleep card, at this local time. */
    private fun at(time: String) = DateTimeUtils.setCurrentMillisFixed(LocalDateTime.parse(time).toDateTime().millis)

    /** The old home with the v3 home over it; resuming it refreshes the token, which loads the card. */
    private fun home(): Pair<ActivityController<MainActivity>, Main3Fragment> {
        // Only created, not started, so the fragment is attached before the activity's start and
        // resume run and it gets the same lifecycle calls as the host.
        val home = Robolectric.buildActivity(MainActivity::class.java).create()
        val page = Main3Fragment.getInstance(home.get())
        // commitNow attaches the fragment at once, over android.R.id.content, so its view exists
        // before the host is resumed and before any findViewById in the test.
        home.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        home.start().postCreate(null).resume().visible()
        // These two answers follow the resume and must stay in this order and count; reload()
        // repeats exactly the same pair.
        answer(145)
        answer(242)
        return home to page
    }

    /**
     * Pausing and resuming is what makes the host refresh again, so a clock moved with at() is
     * read again and the card can change.
     */
    private fun reload(home: ActivityController<MainActivity>) {
        home.pause().resume()
        answer(145)
        answer(242)
    }

    private fun text(page: Main3Fragment, id: Int) = page.requireView().findViewById<TextView>(id).text.toString()

    /**
     * Only VISIBLE counts: INVISIBLE and GONE both give false, so !shown covers either way of
     * hiding.
     */
    private fun shown(page: Main3Fragment, id: Int) = page.requireView().findViewById<View>(id).visibility == View.VISIBLE

    private fun tap(page: Main3Fragment, id: Int) {
        // The main looper is moved on 1.1 s before each click, so every tap falls more than a
        // second after the one before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        page.requireView().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun theV3HomeClocksInForTheNightAndTheMorningAndShowsTheRest() {
        // Each test signs in its own phone number, so clock-ins and reports from other tests do
        // not show up in this account.
        signIn("13900000301")
        at("2024-04-30T23:10:00")
        val (home, page) = home()
        assertEquals("睡觉打卡", text(page, R.id.tv_punch))
        assertTrue(shown(page, R.id.tv_punch))
        tap(page, R.id.tv_punch)
        // The clock-in request's answer has to carry code 0 before the time and the share card
        // appear.
        assertEquals(0, answer(172).code)
        assertEquals("23 : 10", text(page, R.id.tv_punch_time))
        assertTrue(shown(page, R.id.ll_punch_time))
        // The clock-in's time opens the old home's share card.
        val card = ShadowDialog.getLatestDialog()
        assertTrue(card.isShowing)
        assertEquals("睡觉打卡成功", card.findViewById<TextView>(R.id.tv_punch_type).text.toString())
        assertEquals("打卡时间 23 : 10", card.findViewById<TextView>(R.id.tv_punch_time).text.toString())
        // Closing the share card is followed by one more answer before the clock moves to the
        // morning.
        card.findViewById<View>(R.id.iv_cancel).performClick()
        answer(242)

        at("2024-05-01T07:30:00")
        reload(home)
        assertEquals("起床打卡", text(page, R.id.tv_punch))
        // Before the wake clock-in, the rest line pairs the sleep time 23:10 with the
        // not-clocked-in label under the next day's date.
        assertEquals("2024/05/01\n23:10 - 未打卡", text(page, R.id.tv_rest_today_duration))
        tap(page, R.id.tv_punch)
        assertEquals(0, answer(172).code)
        answer(242)
        assertEquals("07 : 30", text(page, R.id.tv_punch_time))
        assertEquals("2024/05/01\n23:10 - 07:30", text(page, R.id.tv_rest_today_duration))
        // 23:10 to 07:30 is 50 min to midnight plus 7 h 30 min, giving 8 h 20 min.
        assertEquals("今日作息 8小时20分钟", text(page, R.id.tv_rest_length))
        assertTrue(shown(page, R.id.llRestDuration))
    }

    @Test
    fun withNoClockInTheHomesReportsAreEmptyAndItsCardFollowsTheWakeHours() {
        signIn("13900000302")
        // The wake card runs from 3:00 up to noon exactly, the sleep card the rest of the day.
        at("2024-05-02T12:00:00")
        val (home, page) = home()
        assertEquals("起床打卡", text(page, R.id.tv_punch))
        assertTrue(shown(page, R.id.tv_final_rest_desp))
        assertTrue(!shown(page, R.id.rl_rest_length))
        assertTrue(shown(page, R.id.tv_final_snore_desp))
        assertTrue(!shown(page, R.id.rl_snore_report))
        // The boundary times around the wake hours: 12:00:00 (checked above) still shows the wake
        // card, 12:00:01 and 02:59:59 the sleep card, and 03:00:00 the wake card again.
        for ((time, card) in listOf("2024-05-02T12:00:01" to "睡觉打卡", "2024-05-03T02:59:59" to "睡觉打卡",
                "2024-05-03T03:00:00" to "起床打卡")) {
            at(time)
            reload(home)
            // The time is the failure message, so a failing case names the moment that broke.
            assertEquals(time, card, text(page, R.id.tv_punch))
            assertTrue(shown(page, R.id.tv_final_rest_desp))
        }
    }

    /**
     * Consumes the host's next started intent and fails unless it names this class;
     * intent.component!! throws on an implicit intent, so implicit ones are read with
     * nextStartedActivity directly instead.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return intent
    }

    private fun page(intent: Intent): Pair<WebActivity, WebView> {
        // setup() runs create, start, resume and visible, so the WebView has already been given
        // its URL by the time it is read.
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        return web to web.findViewById(R.id.wv)
    }

    @Test
    fun theV3HomesWaysOpenTheRestScheduleYogaAndKnowledge() {
        signIn("13900000303")
        val (home, page) = home()
        tap(page, R.id.rl_work_rest)
        next(home.get(), WorkRestActivity::class.java)
        tap(page, R.id.rl_yoga)
        val (yoga, yogaView) = page(next(home.get(), WebActivity::class.java))
        assertEquals("http://h5.example/ObedientBedWeb/yoga.html", shadowOf(yogaView).lastLoadedUrl)
        assertEquals("助眠瑜伽", yoga.findViewById<TextView>(R.id.tv_title).text.toString())
        tap(page, R.id.tv_look_more)
        assertEquals("http://bedweb.example/ObedientBedWeb/main_knowledge.html",
            shadowOf(page(next(home.get(), WebActivity::class.java)).second).lastLoadedUrl)
        // The knowledge page on the home opens an article through its script.
        val knowledge = page.requireView().findViewById<WebView>(R.id.wv)
        (shadowOf(knowledge).getJavascriptInterface("knowledgeScript") as KnowledgeScript).forwardDetail("http://bedweb.example/a1.html")
        idle()
        val (article, articleView) = page(next(home.get(), WebActivity::class.java))
        assertEquals("http://bedweb.example/a1.html", shadowOf(articleView).lastLoadedUrl)
        assertEquals("睡眠小知识", article.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun theOldMyPageOpensTheManualTheShopAndAfterSales() {
        signIn("13900000304")
        // The host is built with setup() here; no fragment is laid over it, so its own pages are
        // used.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(200)
        home.findViewById<View>(R.id.ll_person).performClick()
        idle()
        // This local tap takes an Activity and hides the class's tap, which only finds views in
        // Main3Fragment; it waits 350 ms of real time as well as 1.1 s of looper time.
        fun tap(activity: Activity, id: Int) {
            Thread.sleep(350)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            activity.findViewById<View>(id).performClick()
            idle()
        }
        tap(home, R.id.rl_process)
        val (_, manual) = page(next(home, WebActivity::class.java))
        assertEquals("http://h5.example/goodBedAPP/smartBedManaul.html", shadowOf(manual).lastLoadedUrl)

        tap(home, R.id.rl_mall)
        val shop = Robolectric.buildActivity(ShopActivity::class.java, next(home, ShopActivity::class.java)).setup().get()
        tap(shop, R.id.tv_jd)
        // The store link is an implicit ACTION_VIEW intent with no component, so it is checked by
        // action and data rather than through next().
        val store = shadowOf(shop).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://store-two.example/?shop_id=000000", store.dataString)

        tap(home, R.id.rl_saled)
        val saled = Robolectric.buildActivity(SaledActivity::class.java, next(home, SaledActivity::class.java)).setup().get()
        tap(saled, R.id.ll_tel)
        // Dialling waits for the confirm button on the latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_confirm).performClick()
        val dial = shadowOf(saled).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dialled number must equal the number shown on the after-sales screen, whatever that
        // text is.
        assertEquals("tel:" + saled.findViewById<TextView>(R.id.tv_final_phone_n).text, dial.dataString)
    }
}
