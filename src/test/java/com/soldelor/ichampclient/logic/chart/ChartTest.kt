/*
 * Drives the main activity under Robolectric against TestServer's seeded state, rebuilding a
 * visible MainActivity after configAndLogin before each test. Most tests start from dailyRows,
 * which opens the chart tab and waits for the daily list. They then read numbers from its rows and
 * compare them with the seed or with the tester member's balances. Screens that the main activity
 * starts are taken from its next started intent and built by next(). Dialog fragments are awaited
 * through dialogView, which moves the main looper's clock forward while it polls. tearDown clears
 * the windows-visible property that the chamsim-add test sets, so it does not carry into later
 * tests.
 */
package com.soldelor.ichampclient.logic.chart

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.configAndLogin
import com.soldelor.ichampclient.act.MainActivity
import com.soldelor.ichampclient.dao.extras.ExtraType
import com.soldelor.ichampclient.dao.extras.Extras
import com.soldelor.ichampclient.data.enums.MainTab
import com.soldelor.ichampclient.dialog.ChartCertificateDialog
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.logic.chart.dlg.RankChamsimAddCompleteDlg
import com.soldelor.ichampclient.logic.chart.dlg.RankChamsimAddDlg
import com.soldelor.ichampclient.logic.dlg.MsgPopupDlg
import com.soldelor.ichampclient.logic.vote.VoteDetailFragment
import com.soldelor.ichampclient.texts
import com.soldelor.ichampclient.util.ExtraUtil
import com.soldelor.ichampclient.util.FormatUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.NumberFormat
import java.time.Duration

/**
 * The chart tab's ranks and banners, for the logged-in tester; and the older ranking
 * screens the router opens: an idol's bonus contents and its top givers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class ChartTest {

    /**
     * Built anew in setUp, so each test starts from a fresh activity and back stack.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Runs before the activity is built, so the activity starts with the signed-in tester.
        configAndLogin()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    }

    /** The daily chart's rows, once the tab shows them. */
    private fun dailyRows(): RecyclerView {
        // The tab index is the enum's ordinal.
        main.selectTab(MainTab.CHART.ordinal)
        lateinit var list: RecyclerView
        // The fragment chain is looked up again on each poll, because the chart tab and its daily
        // page appear later. The list is captured as a side effect. The wait ends only when more
        // than five children are laid out, so callers that take the first banner row or the last
        // two chamsim rows have enough rows.
        idleUntil(20_000) {
            val page = main.supportFragmentManager.fragments.firstOrNull { it is MainChartTabFragment }?.childFragmentManager?.fragments
                ?.firstOrNull { it is ChartTabDailyFragment }?.view
            page?.findViewById<RecyclerView>(R.id.recyclerContent)?.also { list = it }?.let { it.childCount > 5 } == true
        }
        return list
    }

    @Test
    fun aChartBannerLandsOnItsVote() {
        val list = dailyRows()
        // Scans only the laid-out children, and firstNotNullOf throws if none of them holds a
        // banner pager.
        val banner = (0 until list.childCount).map { list.getChildAt(it) }.firstNotNullOf { it.findViewById<ViewPager>(R.id.viewPagerBanner) }
        banner.getChildAt(0).performClick()
        // Runs the work the click posted, so the started intent exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // the vote detail screen, showing the first banner's vote
        val vote = TestServer.server.state.seed.getAsJsonArray("banners")[0].asJsonObject.getAsJsonObject("randingInfo")["itemValue"].asString
        val intent = shadowOf(main).nextStartedActivity
        // The vote opens in a host activity whose "content" extra names the fragment class; the
        // vote id travels in the "bundle" extra under BUNDLE_VOTE_ID.
        assertEquals(VoteDetailFragment::class.java.name, intent.getStringExtra("content"))
        assertEquals(vote, intent.getBundleExtra("bundle")!!.getString("BUNDLE_VOTE_ID"))
    }

    /** The screen that the main screen started last. */
    @Suppress("UNCHECKED_CAST")
    private fun next(): Activity {
        val intent = shadowOf(main).nextStartedActivity
        // The started intent is passed to the built activity so that its extras reach it. If
        // nothing was started, the intent is null and this fails.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible().get()
    }

    @Test
    fun theCommunityTabsBonusBoxOpensTheBiasIdolsBonusContents() {
        main.selectTab(MainTab.COMMUNITY.ordinal)
        // The bonus box is tapped only once it is shown, since the community tab loads after it is
        // selected.
        idleUntil(20_000) { main.findViewById<View>(R.id.rl_bonus_community)?.isShown == true }
        main.findViewById<View>(R.id.rl_bonus_community).performClick()
        val bonus = next()
        // the bias idol's votes, then its fan ads, then the star funds open to it
        idleUntil(20_000) { texts(bonus.window.decorView).let { s -> listOf("Best stage this week", "Artist of the year").all { t -> s.any { t in it } } } }
        val pages = bonus.findViewById<ViewPager>(R.id.view_pager)
        pages.currentItem = 1
        idleUntil { texts(bonus.window.decorView).any { "Haneul's birthday subway ad" in it } }
        pages.currentItem = 2
        idleUntil { texts(bonus.window.decorView).any { "Stars for every idol" in it } }
    }

    @Test
    fun anIdolsTopGiversShowWhoGaveMostInOrder() {
        // Goes through the same extras routing a landing uses, with type DAILYCHART_USER and item
        // value "1", so no tapping is needed to reach the top givers.
        ExtraUtil.onExtraInit(main, Extras(ExtraType.DAILYCHART_USER).apply { setItemValue("1") })
        val givers = next()
        val order = listOf("skyfan", "haneul_love", "starlight", "dreamer")
        idleUntil(20_000) { texts(givers.window.decorView).containsAll(order) }
        // The filter keeps only the four names in screen order, so this checks their order as well
        // as their presence. For example, starlight shown before skyfan fails here even though
        // containsAll passed.
        assertEquals(order, texts(givers.window.decorView).filter { it in order })
    }

    /** The main screen's dialog of type T once it shows a view that is `ready`. */
    private inline fun <reified T : DialogFragment> dialogView(crossinline ready: (View) -> Boolean = { true }): View {
        // Assigned inside the poll on the first pass where a T fragment has a view that passes
        // ready.
        lateinit var view: View
        idleUntil(20_000) {
            // the complete effect plays for a second before it closes: let the clock run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Takes the first T fragment that has a view. A view that fails ready keeps the wait
            // going.
            main.supportFragmentManager.fragments.filterIsInstance<T>().firstNotNullOfOrNull { it.view }?.takeIf(ready)?.also { view = it } != null
        }
        return view
    }

    @After
    fun tearDown() {
        // Cleared after every test, whether or not it set the property, so other tests keep the
        // default hidden windows.
        System.clearProperty("robolectric.areWindowsMarkedVisible")
    }

    @Test
    fun addingChamsimFromTheDailyChartSpendsHeartsMovesTheIdolUpAndEndsOnItsCertificate() {
        // windows show as on a device: by default a dialog's window stays hidden here, and its animation waits for it
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        val list = dailyRows()
        // Only rows with an add button are used, so banner and other rows drop out.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.ivChamsimAdd) != null }
        // Parses with the default locale's number format, so a grouped "1,234" gives 1234.
        fun View.num(id: Int) = NumberFormat.getNumberInstance().parse(findViewById<TextView>(id).text.toString())!!.toLong()
        // the last idol, with just enough hearts to pass the one above it
        val (above, last) = rows.takeLast(2)
        // One heart more than the gap. For example, above 500 and last 480 give 21 hearts, which
        // takes the last idol to 501.
        val hearts = above.num(R.id.tvReward) - last.num(R.id.tvReward) + 1
        // The rank before adding; once it passes the row above, the certificate should show rank -
        // 1.
        val rank = last.num(R.id.tvRanking).toInt()
        val tester = TestServer.server.state.member("tester")
        // Both kinds of hearts are summed, so the final check holds whichever kind pays.
        val held = tester.time + tester.ruby
        // a tap comes a moment after the chart shows (the button takes one tap per 600 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        last.findViewById<View>(R.id.ivChamsimAdd).performClick()
        // The count is entered only after the dialog shows the member's heart time, so the
        // dialog's loaded state cannot overwrite it.
        val add = dialogView<RankChamsimAddDlg> { it.findViewById<TextView>(R.id.tvHeartTime).text.isNotEmpty() }
        add.findViewById<EditText>(R.id.editInputChamsim).setText(hearts.toString())
        add.findViewById<View>(R.id.btnOk).performClick()
        // Waits for the complete dialog while the clock runs, then opens the certificate from it.
        dialogView<RankChamsimAddCompleteDlg>().findViewById<View>(R.id.btnCertificate).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is ChartCertificateDialog }
        val certificate = ShadowDialog.getLatestDialog()
        // Matches the idol by the English name its row shows, to get the Korean name the
        // certificate uses.
        val idol = TestServer.server.state.seed.getAsJsonArray("idols").map { it.asJsonObject }.first { it["nameEng"].asString == last.findViewById<TextView>(R.id.tvName).text }
        // The new total is last + hearts = above + 1, which is why the final argument is built
        // from the row above. The rank argument is one place higher.
        assertEquals(main.getString(R.string.chart_certificate_desc, "Tester", FormatUtil.setDecimalFormat(hearts), idol["nameKor"].asString,
            rank - 1, FormatUtil.setDecimalFormat(above.num(R.id.tvReward) + 1)), certificate.findViewById<TextView>(R.id.tv_cert_desc).text.toString())
        // closing it, the level-up that the hearts gave: its time hearts are all that came back
        certificate.findViewById<View>(R.id.iv_close).performClick()
        // The reward is the first popup text starting with "+", parsed without its sign; "+1,000"
        // gives 1000.
        val reward = texts(dialogView<MsgPopupDlg>()).first { it.startsWith("+") }.let { NumberFormat.getNumberInstance().parse(it.drop(1))!!.toLong() }
        // For example, held 5000, hearts 21 and reward 100 leave 5079.
        assertEquals(held - hearts + reward, tester.time + tester.ruby)
    }

    @Test
    fun addingMoreChamsimThanHeldIsRefusedWithItsReason() {
        val list = dailyRows()
        // Uses the first row with an add button; any idol works for the refusal.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.ivChamsimAdd) != null }
        val tester = TestServer.server.state.member("tester")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.findViewById<View>(R.id.ivChamsimAdd).performClick()
        val add = dialogView<RankChamsimAddDlg> { it.findViewById<TextView>(R.id.tvHeartTime).text.isNotEmpty() }
        // One more than everything held, so the check cannot pass on either kind of heart alone.
        add.findViewById<EditText>(R.id.editInputChamsim).setText((tester.time + tester.ruby + 1).toString())
        val lack = add.findViewById<TextView>(R.id.tvChamsimLackDesc)
        // Visibility and text are compared in one list, so a failure reports both.
        assertEquals(listOf(View.VISIBLE, main.getString(R.string.chart_chamsim_lack_desc)), listOf(lack.visibility, lack.text.toString()))
        // The refusal also blocks confirming: the OK button stays disabled.
        assertFalse(add.findViewById<View>(R.id.btnOk).isEnabled)
    }
}
