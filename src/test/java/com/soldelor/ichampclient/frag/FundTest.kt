package com.soldelor.ichampclient.frag

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.dao.comment.Comment
import com.soldelor.ichampclient.frag.ad.AdCalendarFragment
import com.soldelor.ichampclient.frag.ad.AdFundDetailFragment
import com.soldelor.ichampclient.frag.ad.AdFundUserFragment
import com.soldelor.ichampclient.frag.ad.AdJoinFragment
import com.soldelor.ichampclient.frag.ad.AdMakeFragment
import com.soldelor.ichampclient.frag.shop.BirthCheckFragment
import com.soldelor.ichampclient.follow
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.libs.StoreManager
import com.soldelor.ichampclient.openLink
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.texts
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/**
 * The older fund screens from the app's links: star funds (the list, a fund's detail, joining it
 * with stars and its givers, who may join which fund) and the older ad screens (an ad fund's detail, its
 * join, the ad calendar), with the comments of both.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class FundTest {

    @Before
    fun setUp() {
        signInTester()
        // what the Facebook SDK's init provider does on a device; Robolectric starts no provider
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
    }

    private val seed get() = TestServer.server.state.seed

    private inline fun <reified T : Fragment> Activity.fragment(): T? =
        (this as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Lets the clock run (animations end) until done() holds. */
    private fun runUntil(done: () -> Boolean) = idleUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    /** Answers yes to the dialog asking [question]. */
    private fun confirm(question: String) {
        runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals(question, ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun joiningAStarFundRaisesItAndListsTheMemberAmongItsGivers() {
        TestServer.server.state.member("tester").star = 50
        val list = openLink("idolchamp://fundlist") { it.fragment<StarNanumFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0 > 0 }
        // the first card: the tester's bias idol's fund
        list.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<View>(R.id.item).performClick()
        val detail = follow(list) { it.fragment<StarNanumDetailFragment>()?.view?.findViewById<TextView>(R.id.text_fund_info_title)?.text?.isNotEmpty() == true }
        val (sum, goal) = detail.text(R.id.progress_fund).split("/").map { it.replace(",", "").toInt() }
        detail.findViewById<EditText>(R.id.edit_fund_chamsim).setText("30")
        detail.findViewById<View>(R.id.btn_join).performClick()
        confirm(RuntimeEnvironment.getApplication().getString(R.string.myidol_fund_join_alert))
        val tester = TestServer.server.state.member("tester")
        runUntil { tester.star == 20L }
        detail.findViewById<View>(R.id.btn_join_info).performClick()
        val givers = follow(detail) { (it.fragment<AdFundUserFragment>()?.view as? RecyclerView)?.childCount ?: 0 > 0 }
        val first = (givers.fragment<AdFundUserFragment>()!!.requireView() as RecyclerView).getChildAt(0)
        assertEquals(listOf("Tester", "30"), listOf(R.id.tv_nickname, R.id.tv_reward).map { first.findViewById<TextView>(it).text.toString() })
        // the fund, opened again, has risen by what was given
        openLink("idolchamp://fund?fund_id=" + seed.getAsJsonArray("starFunds")[0].asJsonObject["id"].asString) {
            it.fragment<StarNanumDetailFragment>()?.view?.findViewById<TextView>(R.id.progress_fund)?.text == "%,d/%,d".format(sum + 30, goal)
        }
    }

    /** A star fund's detail, opened by its link. */
    private fun openStarFund(index: Int): Activity {
        val fund = seed.getAsJsonArray("starFunds")[index].asJsonObject
        return openLink("idolchamp://fund?fund_id=" + fund["id"].asString) {
            it.fragment<StarNanumDetailFragment>()?.view?.findViewById<TextView>(R.id.text_fund_info_title)?.text == fund["title"].asString
        }
    }

    /** Joins the star fund on [detail] with [stars] and lets its first dialog show. */
    private fun join(detail: Activity, stars: Int) {
        val before = ShadowDialog.getLatestDialog()
        detail.findViewById<EditText>(R.id.edit_fund_chamsim).setText(stars.toString())
        detail.findViewById<View>(R.id.btn_join).performClick()
        runUntil { ShadowDialog.getLatestDialog().let { it !== before && (it as? AlertDialog)?.isShowing == true } }
    }

    @Test
    fun aStarFundTakesAMemberWithABiasForAnyIdolWhenOpenToAllElseOnlyForTheMembersIdols() {
        val app = RuntimeEnvironment.getApplication()
        val tester = TestServer.server.state.member("tester")
        tester.star = 50
        // the fund for all idols, of an idol the tester does not follow
        join(openStarFund(1), 10)
        confirm(app.getString(R.string.myidol_fund_join_alert))
        runUntil { tester.star == 40L }
        // the fund of the tester's idol, with another idol as the tester's only one
        val seeded = tester.myIdols.toList() to tester.biasId
        tester.myIdols.apply { clear(); add(2) }
        tester.biasId = 2
        try {
            join(openStarFund(0), 10)
            assertEquals(app.getString(R.string.myidol_fund_alert_need_first_idol), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        } finally {
            tester.myIdols.apply { clear(); addAll(seeded.first) }
            tester.biasId = seeded.second
        }
        assertEquals(40L, tester.star)
    }

    @Test
    fun aCommentOnAStarFundOrAnAdFundIsListedWhenItsDetailOpensAgain() {
        for ((open, ids) in listOf({ openStarFund(0) } to (R.id.comment_list to R.id.view_comment_bottom_layout),
            { openAdFund(0) } to (R.id.list_comment to R.id.layout_comment_wrapper_bottom))) {
            fun comments(screen: Activity) = screen.findViewById<ListView>(ids.first).adapter.let { list -> (0 until list.count).map { (list.getItem(it) as Comment).content } }
            val text = "Cheering " + System.nanoTime()
            val detail = open()
            val bar = detail.findViewById<ViewGroup>(ids.second)
            (bar.getChildAt(1) as EditText).setText(text)
            bar.getChildAt(2).performClick()
            runUntil { text in comments(detail) }
            val again = open()
            runUntil { text in comments(again) }
        }
    }

    @Test
    fun aFundLinkOpensThatFundsDetail() {
        openStarFund(1)
    }

    /** An ad fund's detail (a fan ad of the seed), opened by its link. */
    private fun openAdFund(index: Int): Activity {
        val fund = seed.getAsJsonArray("funds")[index].asJsonObject
        return openLink("idolchamp://ad_fund?ad_fund_id=" + fund["id"].asString) {
            it.fragment<AdFundDetailFragment>()?.view?.findViewById<TextView>(R.id.text_title)?.text == fund["title"].asString
        }
    }

    @Test
    fun joiningAnAdFundWithMoreHeartsThanTheMemberHasShowsTheMessage() {
        // a fund of time hearts, beside the member's time hearts (ruby hearts too are held)
        val tester = TestServer.server.state.member("tester")
        tester.ruby += 1
        val detail = openAdFund(2)
        val raised = detail.text(R.id.progress_fund_text)
        assertEquals("%,d".format(tester.time), detail.text(R.id.value_chamsim_text))
        detail.findViewById<EditText>(R.id.edit_chamsim).setText((tester.ruby + tester.time + 1).toString())
        detail.findViewById<View>(R.id.join_btn).performClick()
        val message = RuntimeEnvironment.getApplication().getString(R.string.ad_fund_not_enough_time_heart)
        runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message } == true }
        assertEquals(raised, detail.text(R.id.progress_fund_text))
    }

    @Test
    fun aFundsOfferwallGateMeasuresTheAgeAtTheServersDate() {
        StoreManager.getInstance().removeCheckAgeMore14ForTest()
        // a fund of ruby hearts: too few of them offers the offerwall, behind the age gate
        val detail = openAdFund(0)
        val tester = TestServer.server.state.member("tester")
        detail.findViewById<EditText>(R.id.edit_chamsim).setText((tester.ruby + tester.time + 1).toString())
        detail.findViewById<View>(R.id.join_btn).performClick()
        val gate = follow(detail) { it.fragment<BirthCheckFragment>() != null }
        // a child of ten is under 14 on the server's date
        val birth = LocalDate.now(ZoneId.of("Asia/Seoul")).minusYears(10).toString().replace("-", "")
        listOf(R.id.edit_year1, R.id.edit_year2, R.id.edit_year3, R.id.edit_year4, R.id.edit_mon1, R.id.edit_mon2, R.id.edit_day1, R.id.edit_day2)
            .zip(birth.toList()) { id, c -> gate.findViewById<EditText>(id).setText(c.toString()) }
        gate.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("Y", StoreManager.getChildYn())
    }

    /** The ad calendar from an ad fund's menu: each seeded ad on its day; a day's join button opens that day's ads to join. */
    @Test
    fun theAdCalendarShowsTheSeededAdsOnTheirDaysAndADaysAdsToJoin() {
        val detail = openAdFund(0)
        // the detail's menu: guide, givers, other ads, the calendar, ...
        shadowOf(detail).clickMenuItem(Menu.FIRST + 1000 + 3)
        val calendar = follow(detail) { it.fragment<AdCalendarFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 }
        val today = LocalDate.now(ZoneId.of("Asia/Seoul"))
        val ads = seed.getAsJsonArray("funds").map { it.asJsonObject }
        val firstDay = today.plusDays(ads[0]["liveStartDay"].asLong)
        if (firstDay.monthValue != today.monthValue) {
            calendar.findViewById<View>(R.id.next).performClick()
        }
        val days = calendar.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(day: LocalDate): View? = (0 until days.childCount).map { days.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.dateText).text == day.toString() }
        for (ad in ads) {
            val day = today.plusDays(ad["liveStartDay"].asLong)
            if (day.monthValue != firstDay.monthValue) continue
            days.scrollToPosition(day.dayOfMonth - 1)
            runUntil { row(day)?.let { texts(it).any { t -> t.endsWith("] " + ad["title"].asString) } } == true }
        }
        days.scrollToPosition(firstDay.dayOfMonth - 1)
        runUntil { row(firstDay) != null }
        row(firstDay)!!.findViewById<View>(R.id.joinButtonLayout).performClick()
        follow(calendar) { it.fragment<AdJoinFragment>() != null && texts(it.window.decorView).any { t -> t.endsWith("] " + ads[0]["title"].asString) } }
    }

    @Test
    fun makingAnAdEndsOnItsFundsDetail() {
        val app = RuntimeEnvironment.getApplication()
        TestServer.server.state.member("tester").ruby = 100
        val detail = openAdFund(0)
        // the detail's menu: guide, givers, other ads, the calendar, making an ad
        shadowOf(detail).clickMenuItem(Menu.FIRST + 1000 + 4)
        val make = follow(detail) { it.fragment<AdMakeFragment>()?.view?.findViewById<Spinner>(R.id.spinner_idol)?.adapter?.count ?: 0 > 1 }
        // the top banner, on the first day it has room, for the member's idol
        make.findViewById<View>(R.id.linear_banner_t).performClick()
        runUntil { make.findViewById<Spinner>(R.id.spinner_date).adapter.count > 1 }
        make.findViewById<Spinner>(R.id.spinner_idol).setSelection(1)
        make.findViewById<Spinner>(R.id.spinner_date).setSelection(1)
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        make.findViewById<EditText>(R.id.edit_ad_title).setText("HaneulTop")
        make.findViewById<EditText>(R.id.edit_ad_content).setText("ForHaneul")
        make.findViewById<EditText>(R.id.edit_ad_mail).setText("fan@example.com")
        make.findViewById<View>(R.id.linear_agree).performClick()
        confirm(app.getString(R.string.myidol_alert_ad_privacy))
        make.findViewById<View>(R.id.linear_complete).performClick()
        val day = make.findViewById<Spinner>(R.id.spinner_date).selectedItem
        confirm(app.getString(R.string.text_ad_check_create, day, app.getString(R.string.word_ads_form_top), make.findViewById<Spinner>(R.id.spinner_idol).selectedItem))
        follow(make) { it.fragment<AdFundDetailFragment>()?.view?.findViewById<TextView>(R.id.text_title)?.text == "HaneulTop" }
    }
}
