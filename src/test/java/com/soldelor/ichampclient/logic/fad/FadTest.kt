package com.soldelor.ichampclient.logic.fad

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.data.enums.MainTab
import com.soldelor.ichampclient.frag.ad.AdFundUserFragment
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.openLink
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.texts
import com.soldelor.ichampclient.widget2.MultiTagView
import com.soldelor.ichampclient.follow
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.logic.fad.dlg.FadIdolSearchFragmentDlg
import backend.State
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.text.NumberFormat

/**
 * Fan ads from the app's start: a landing on a fan ad's detail (as a notification or a web page
 * lands), joining it, its certificate, and creating one from the fan-ad tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class FadTest {

    @Before
    fun setUp() = signInTester()

    /**
     * Null when the activity is not a FragmentActivity or has no fragment of type T.
     */
    private inline fun <reified T : Fragment> Activity.fragment(): T? =
        (this as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Uses the default locale's number format, so grouping separators are accepted; text that does
     * not start with a number makes parse throw.
     */
    private fun number(text: String) = NumberFormat.getNumberInstance().parse(text)!!.toLong()

    /** Lands on the fan ad's detail from the start, as a notification's or a web page's AD_FANDOM landing does. */
    private fun openDetail(fadId: Int): Activity {
        // The JSON is encoded with Uri.encode, so its braces and quotes survive as one query
        // parameter value.
        val extras = """{"type":"AD_FANDOM","itemValue":"$fadId"}"""
        return openLink("idolchamp://landing?extras=" + Uri.encode(extras)) { screen ->
            screen.fragment<FadDetailFragment>()?.view?.let { v -> listOf(R.id.tv_fad_detail_heart_time_point, R.id.tv_fad_detail_heart_ruby_point).any { v.findViewById<TextView>(it).text.isNotEmpty() } } == true
        }
    }

    private fun join(detail: Activity, amount: Int) {
        detail.findViewById<EditText>(R.id.edit_fad_detail_input_chamsim).setText(amount.toString())
        detail.findViewById<Button>(R.id.btn_fad_detail_join).performClick()
    }

    /** Picks the item of the detail's menu that reads [item]. */
    private fun menu(detail: Activity, item: Int) {
        // Opening the menu item shows an AlertDialog list. The entry is found by comparing each
        // list item with the resource string, and first() throws if none matches.
        shadowOf(detail).clickMenuItem(Menu.FIRST + 901)
        val menu = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val text = RuntimeEnvironment.getApplication().getString(item)
        menu.listView.performItemClick(null, (0 until menu.listView.count).first { menu.listView.getItemAtPosition(it) == text }, 0)
    }

    @Test
    fun joiningWithHeartsRaisesTheFundAndSpendsTheHearts() {
        val detail = openDetail(3)
        // Both balances are read before joining, as the baselines for the waits below.
        val hearts = number(detail.text(R.id.tv_fad_detail_heart_time_point))
        val raised = number(detail.text(R.id.tv_fad_detail_join_reward))
        join(detail, 10)
        // Waits separately for the fund to rise by the amount and for the time hearts to fall by
        // the same amount, since the two numbers may update at different moments.
        idleUntil { number(detail.text(R.id.tv_fad_detail_join_reward)) == raised + 10 }
        idleUntil { number(detail.text(R.id.tv_fad_detail_heart_time_point)) == hearts - 10 }
        // the fan ad's ranking, from the detail's menu, ranks the member by what they gave
        menu(detail, R.string.menu_fad_ranking)
        // Waits until the givers fragment's root view is a RecyclerView with at least one row.
        val givers = follow(detail) { it.fragment<AdFundUserFragment>()?.view.let { v -> v is RecyclerView && v.childCount > 0 } }
        val first = givers.fragment<AdFundUserFragment>()!!.requireView().let { (it as RecyclerView).getChildAt(0) }
        // The top row must be the tester with exactly the 10 just given.
        assertEquals(listOf("Tester", "10"), listOf(R.id.tv_nickname, R.id.tv_reward).map { first.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun joiningWithTooFewHeartsShowsTheChargePrompt() {
        val detail = openDetail(1)
        // Asks for one more than the ruby hearts held. The prompt must appear and the ruby balance
        // must stay as it was.
        val rubies = number(detail.text(R.id.tv_fad_detail_heart_ruby_point))
        join(detail, (rubies + 1).toInt())
        val prompt = RuntimeEnvironment.getApplication().getString(R.string.shop_chamsim_heart_charge)
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == prompt }
        assertEquals(rubies, number(detail.text(R.id.tv_fad_detail_heart_ruby_point)))
    }

    /** The fan-ad tab's create form, from the app's start, once it has the member's bias idol as the fan ad's idol. */
    private fun openCreate(): Activity {
        // tab_num is the AD_FANDOM ordinal, so the link opens the fan-ad tab directly.
        val main = openLink("idolchamp://gototab?tab_num=${MainTab.AD_FANDOM.ordinal}") { it.findViewById<View>(R.id.iv_fad_list_create)?.isShown == true }
        main.findViewById<View>(R.id.iv_fad_list_create).performClick()
        val create = follow(main) { it.fragment<FadCreateFragment>()?.mFadForm != null }
        // A checkItemCount of 1 means the bias idol has been put in as the only picked idol.
        idleUntil { create.findViewById<MultiTagView>(R.id.layout_fad_create_search_keyword).checkItemCount == 1 }
        return create
    }

    @Test
    fun creatingAFanAdEndsOnItsDetailWithWhatWasEntered() {
        val create = openCreate()
        // the online category's text ad: a text instead of a picture
        create.findViewById<Button>(R.id.btn_fad_create_category_2).performClick()
        idleUntil { create.findViewById<View>(R.id.check_fad_create_media) != null }
        create.findViewById<CheckBox>(R.id.check_fad_create_media).performClick()
        create.findViewById<View>(R.id.layout_fad_create_live_period).performClick()
        // the date picker answers with the first live day it offers
        lateinit var picker: com.wdullaer.materialdatetimepicker.date.DatePickerDialog
        // The picker is found by its "dialog" tag in the create fragment's parent manager and
        // captured on the poll that finds it.
        idleUntil { create.fragment<FadCreateFragment>()!!.parentFragmentManager.findFragmentByTag("dialog")?.let { picker = it as com.wdullaer.materialdatetimepicker.date.DatePickerDialog; true } ?: false }
        val day = picker.selectedDay
        // Calls onDateSet with the picker's own selected day instead of tapping, so the live
        // period is the first day the picker offers.
        create.fragment<FadCreateFragment>()!!.onDateSet(picker, day.year, day.month, day.day)
        create.findViewById<EditText>(R.id.edit_fad_create_title).setText("HaneulDay")
        create.findViewById<EditText>(R.id.edit_fad_create_content).setText("ForHaneul")
        create.findViewById<EditText>(R.id.edit_fad_create_ad_text).setText("HappyHaneulDay")
        create.findViewById<EditText>(R.id.edit_fad_create_email).setText("fan@example.com")
        create.findViewById<Button>(R.id.btn_fad_create).performClick()
        // Waits until the detail shows the entered title, which is only possible after the create
        // request has finished.
        val detail = follow(create) { it.fragment<FadDetailFragment>()?.view?.findViewById<TextView>(R.id.tv_fad_detail_title)?.text == "HaneulDay" }
        val shown = texts(detail.window.decorView)
        assert("ForHaneul" in shown && "HappyHaneulDay" in shown) { shown }
    }

    @Test
    fun theCreateFormKeepsTheSpacesBetweenWords() {
        val create = openCreate()
        // The same spaced text goes into both fields; reading it back unchanged shows that neither
        // field's input handling drops the space.
        val fields = listOf(R.id.edit_fad_create_title, R.id.edit_fad_create_content).map { create.findViewById<EditText>(it).apply { setText("Haneul Day") } }
        assertEquals(listOf("Haneul Day", "Haneul Day"), fields.map { it.text.toString() })
    }

    @Test
    fun anIdolPickedInTheIdolSearchBecomesTheFanAdsIdol() {
        val create = openCreate()
        // The expected id comes from the seed, not from the screen.
        val luna = TestServer.server.state.seed.getAsJsonArray("idols").map { it.asJsonObject }.first { it["nameEng"].asString == "Luna" }
        create.findViewById<View>(R.id.iv_fad_create_search).performClick()
        lateinit var search: View
        // The search dialog's view is used only once it is visible.
        idleUntil { create.fragment<FadIdolSearchFragmentDlg>()?.view?.takeIf { it.visibility == View.VISIBLE }?.also { search = it } != null }
        search.findViewById<EditText>(R.id.edit_fad_idol_search).setText("Luna")
        // the idols found are laid out as rows to pick from
        val found = search.findViewById<RecyclerView>(R.id.recycler_content)
        // Exactly one row must match the query before it is picked.
        idleUntil { found.childCount == 1 }
        found.getChildAt(0).performClick()
        search.findViewById<Button>(R.id.btn_fad_idol_search_insert).performClick()
        // The list must hold only the picked id, so the idol chosen in the search replaces the
        // preselected one.
        assertEquals(listOf(luna["id"].asInt), create.findViewById<MultiTagView>(R.id.layout_fad_create_search_keyword).checkedIds)
    }

    @Test
    fun searchingFanAdsEndsOnTheResultPage() {
        val app = RuntimeEnvironment.getApplication()
        // Builds the host activity directly, with a "content" extra naming the search fragment,
        // instead of navigating to it.
        val search = Robolectric.buildActivity(BaseFragmentActivity::class.java,
            Intent(app, BaseFragmentActivity::class.java).putExtra("content", FadSearchFragment::class.java.name)).setup().visible().get()
        // the member's bias idol is picked at the start
        idleUntil { search.findViewById<Button>(R.id.btn_fad_search).isEnabled }
        search.findViewById<Button>(R.id.btn_fad_search).performClick()
        val result = follow(search) { it.fragment<FadSearchResultFragment>()?.view != null }
        val page = result.findViewById<WebView>(R.id.web_view)
        // The result page's web view must load the fandom search URL with idol id 1.
        idleUntil { shadowOf(page).lastLoadedUrl?.contains("web/fandom/search?idol_ids=1") == true }
    }

    @Test
    fun theCertificateShowsOneStampPerDayJoined() {
        // fan ad 1 joined today with 1 ruby heart, tomorrow with 2
        lateinit var detail: Activity
        try {
            for (day in 0..1) {
                // Day 0 joins with 1 ruby heart and day 1 with 2, which gives the stamps the
                // amounts checked below.
                State.daysAhead = day
                // Reopened for each day, so the detail loads that day's state.
                detail = openDetail(1)
                // its amount shows capped at the mission's step: the hearts held tell the join
                val held = detail.text(R.id.tv_fad_detail_heart_ruby_point)
                join(detail, day + 1)
                // Waits for any change, since the shown amount need not equal the hearts spent.
                idleUntil { detail.text(R.id.tv_fad_detail_heart_ruby_point) != held }
            }
        } finally {
            // Reset even if a step fails, so later tests see the real day.
            State.daysAhead = 0
        }
        // The detail from the last day opens the certificate.
        menu(detail, R.string.menu_fad_certificate)
        val certificate = follow(detail) { it.fragment<CertificateFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_content)?.childCount?.let { n -> n > 0 } == true }
        val stamps = certificate.findViewById<RecyclerView>(R.id.recycler_content).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        val rewards = stamps.map { it.findViewById<TextView>(R.id.tv_stamp_reward).text.toString() }
        // a stamp with its hearts on today and on the next day, none on the others
        assertEquals(listOf("1", "2"), rewards.filter { it.isNotEmpty() })
        // The stamp right after the "1" stamp must hold "2", so the two joins fall on consecutive
        // days.
        assertEquals("2", rewards[rewards.indexOf("1") + 1])
        // The "1" stamp, the day-0 join, carries the today marker.
        assert(stamps[rewards.indexOf("1")].findViewById<View>(R.id.layout_stamp_today).isShown)
    }
}
