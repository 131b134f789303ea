/*
 * Robolectric tests that open each tab of a logged-in MainActivity and check what it shows against
 * the seed data held by TestServer.server.state. Further tests cover home-page landings, the
 * chart's banner popup and the online count. Each test starts from configAndLogin and a fresh
 * visible MainActivity built in setUp. Native tabs are read through their visible texts, which
 * open polls for up to 20 seconds. Web tabs are checked through the last URL their WebView loaded,
 * and landings call the home page's JavaScript bridge directly, then build the activity it starts.
 */
package com.soldelor.ichampclient.act

import android.app.Activity
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.frag.tabs.WebHomeFragment
import com.soldelor.ichampclient.logic.dlg.BannerPopupDlg
import com.soldelor.ichampclient.logic.dlg.RankingPopupDlg
import com.soldelor.ichampclient.logic.chart.dlg.RankChamsimAddDlg
import com.soldelor.ichampclient.logic.misc.FrontPopupMgr
import com.soldelor.ichampclient.util.WebJSInterface
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.soldelor.ichampclient.follow
import com.soldelor.ichampclient.logic.shop.ShopTabQuizFragment
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.configAndLogin
import com.soldelor.ichampclient.data.enums.MainTab
import com.soldelor.ichampclient.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's five tabs, each showing what the server stand-in holds, for a logged-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class MainActivityTest {

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        configAndLogin()
        // visible() attaches the window so views get sizes, which the quiz icon and vote tests
        // measure.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility == View.VISIBLE) {
            // Blank texts are left out, so empty labels never count as shown.
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        }
        return out
    }

    /** Selects a tab and waits until its page shows the given text. */
    private fun open(tab: MainTab, shows: (List<String>) -> Boolean): List<String> {
        main.selectTab(tab.ordinal)
        lateinit var shown: List<String>
        idleUntil(20_000) {
            // The fragment class must match exactly. The page is null until that fragment has a
            // view, and then the wait reads an empty list.
            val page = main.supportFragmentManager.fragments.firstOrNull { it.javaClass == tab.fragmentClass }?.view
            shown = page?.let { texts(it) }.orEmpty()
            shows(shown)
        }
        // Returns the snapshot that passed the check, so callers can assert more on it.
        return shown
    }

    private fun webUrl(tab: MainTab): String? {
        // first and requireView throw if the tab's fragment or its view is absent.
        val page = main.supportFragmentManager.fragments.first { it.javaClass == tab.fragmentClass }.requireView()
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Depth-first, so the first WebView in the tree is used. Null until that WebView has
        // loaded a URL.
        return find(page)?.let { shadowOf(it).lastLoadedUrl }
    }

    @Test
    fun homeShowsTheConfigsHomePage() {
        idleUntil { webUrl(MainTab.HOME) != null }
        // The URL itself is the assertion message, so a failure shows where the tab went.
        assertTrue(webUrl(MainTab.HOME), webUrl(MainTab.HOME)!!.startsWith(TestServer.server.url() + "web/home"))
    }

    @Test
    fun chartRanksIdolsByTheirPoints() {
        val idols = TestServer.server.state.seed.getAsJsonArray("idols").map { it.asJsonObject }
        // The expected ranking is the seed idols sorted by today's points, highest first.
        val byPoints = idols.sortedByDescending { it["today"].asLong }.map { it["nameEng"].asString }
        val shown = open(MainTab.CHART) { s -> byPoints.all { it in s } }
        // the ranks follow the points (the bias idol's bar above them names it once more)
        val rest = shown.iterator()
        // One iterator is shared, so each name must be found after the previous one. For example,
        // ranks A then B, with the bias bar showing B first, read as B, A, B. A is found at the
        // second text and B at the third, so the extra bias name is skipped.
        assertTrue(shown.toString(), byPoints.all { name -> rest.asSequence().any { s -> s == name } })
    }

    @Test
    fun voteTabListsTheServersVotes() {
        val groups = TestServer.server.state.seed.getAsJsonArray("voteGroups").map { it.asJsonObject["title"].asString }
        // Passes once any vote group's title is shown.
        open(MainTab.VOTE) { shown -> groups.any { it in shown } }
    }

    /**
     * Runs with a 640dp height instead of the class's 3000dp, so only the rows that fit lie on
     * screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun voteTabShowsMoreThanOneVoteOnAPhoneScreen() {
        val votes = TestServer.server.state.seed.getAsJsonArray("voteGroups").flatMap { g -> g.asJsonObject.getAsJsonArray("votes").map { it.asJsonObject["title"].asString } }
        main.selectTab(MainTab.VOTE.ordinal)
        // once the rows laid out in the list have their pictures, two votes or more lie on the screen
        idleUntil(20_000) {
            val page = main.supportFragmentManager.fragments.firstOrNull { it.javaClass == MainTab.VOTE.fragmentClass }?.view
            // Returning false keeps the wait going until the page and its list exist.
            val list = page?.findViewById<RecyclerView>(R.id.rv) ?: return@idleUntil false
            // Only vote rows, the ones with a main image view, are considered.
            val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<ImageView>(R.id.ivVoteMainImage) != null }
            // All images must be loaded, and at least two rows must have their top inside the list
            // and a seeded vote title.
            rows.all { it.findViewById<ImageView>(R.id.ivVoteMainImage).drawable != null } &&
                rows.count { it.top < list.height && it.findViewById<TextView>(R.id.tvVoteTitle).text in votes } >= 2
        }
    }

    @Test
    fun homeTitlesQuizIconShowsAndOpensTheQuizList() {
        idleUntil { webUrl(MainTab.HOME) != null }
        val quiz = main.findViewById<View>(R.id.iv_home_quiz_a)
        // The icon must be shown and laid out with a size, not merely present.
        assertTrue(quiz.isShown && quiz.width > 0 && quiz.height > 0)
        quiz.performClick()
        // A screen is accepted only when it holds the quiz fragment and that fragment's list has
        // rows.
        follow(main) { (it as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<ShopTabQuizFragment>()?.firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recyclerContent)?.let { list -> list.childCount > 0 } == true }
    }

    @Test
    fun fanAdTabShowsTheFundListPage() {
        main.selectTab(MainTab.AD_FANDOM.ordinal)
        idleUntil { webUrl(MainTab.AD_FANDOM) != null }
        // The fund list page must come from the test server.
        assertTrue(webUrl(MainTab.AD_FANDOM), webUrl(MainTab.AD_FANDOM)!!.startsWith(TestServer.server.url() + "web/fandom_list"))
    }

    @Test
    fun communityTabShowsTheBiasIdolsPosts() {
        open(MainTab.COMMUNITY) { "Haneul's stage today was amazing!" in it }
    }

    /** Calls the home page's bridge as the page's script does with a landing, and starts the screen it opens. */
    private fun landFromHome(randingJson: String): Activity {
        // Only the resumed home fragment's WebView is used; first throws if there is none.
        val home = main.supportFragmentManager.fragments.first { it is WebHomeFragment && it.isResumed } as WebHomeFragment
        (shadowOf(home.mWebView).getJavascriptInterface(WebJSInterface.JS_INTERFACE_KEYWORD) as WebJSInterface).randing(randingJson)
        var next: android.content.Intent? = null
        // The started activity is popped once it appears, then built from its intent.
        idleUntil { shadowOf(main).nextStartedActivity?.also { next = it } != null }
        // Unchecked cast; the class name comes from the intent's component.
        return Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().visible().get()
    }

    @Test
    fun homePageLandingToAVoteOpensThatVotesDetail() {
        val vote = TestServer.server.state.seed.getAsJsonArray("voteGroups")[0].asJsonObject.getAsJsonArray("votes")[0].asJsonObject
        // Lands on the first vote of the first seeded group.
        val detail = landFromHome("""{"itemType":"VOTE","itemValue":"${vote["id"].asString}"}""")
        idleUntil(20_000) { detail is BaseFragmentActivity && vote["title"].asString in texts(detail.window.decorView) }
    }

    @Test
    fun aChamsimLandingWhoseIdolsComeAfterTheHomeWasLeftOpensNothing() {
        idleUntil { webUrl(MainTab.HOME) != null }
        val home = main.supportFragmentManager.fragments.first { it is WebHomeFragment && it.isResumed } as WebHomeFragment
        (shadowOf(home.mWebView).getJavascriptInterface(WebJSInterface.JS_INTERFACE_KEYWORD) as WebJSInterface).randing("""{"itemType":"RANK_JOIN","itemValue":"1"}""")
        // the landing asks for the member's idols (the tasks up to a mark posted after it run, the answer comes later); the home is left before they come
        var asked = false
        // A marker posted now runs after every task already queued. Running one task at a time
        // until it runs handles the landing's queued work but not the answer that comes later.
        android.os.Handler(android.os.Looper.getMainLooper()).post { asked = true }
        while (!asked) shadowOf(android.os.Looper.getMainLooper()).runOneTask()
        // commitNow removes the home at once, before the answer arrives.
        main.supportFragmentManager.beginTransaction().remove(home).commitNow()
        // About one second of looper idling lets the answer arrive and be handled.
        repeat(100) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Handled after the home is gone, the answer must not open the add dialog.
        assertTrue(main.supportFragmentManager.fragments.none { it is RankChamsimAddDlg })
    }

    @Test
    fun eventListShowsTheEventsRunningToday() {
        // Seed event days are offsets from today in Seoul time.
        val today = LocalDate.now(ZoneId.of("Asia/Seoul"))
        val (running, ended) = TestServer.server.state.seed.getAsJsonArray("events").map { it.asJsonObject }
            .partition { !today.plusDays(it["startDay"].asLong).isAfter(today) && !today.plusDays(it["endDay"].asLong).isBefore(today) }
        // An empty itemValue lands on the event list itself.
        val list = landFromHome("""{"itemType":"EVENT","itemValue":""}""")
        idleUntil(20_000) { texts(list.window.decorView).containsAll(running.map { it["title"].asString }) }
        // Read after the running events appeared, so ended events had the same time to show.
        assertTrue(ended.none { it["title"].asString in texts(list.window.decorView) })
    }

    /** Opens the chart tab of a main screen in a new app run, and waits for the chart's ranking popup. */
    private fun chartTabInANewRun(screen: MainActivity): BannerPopupDlg? {
        (FrontPopupMgr::class.java.getDeclaredField("checked").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        // With FrontPopupMgr's checked set emptied above, the chart tab decides its popups again,
        // as on a new start.
        screen.selectTab(MainTab.CHART.ordinal)
        // The banner is looked for only after the ranking popup appears, and about a second of
        // idling then lets it show.
        idleUntil { screen.supportFragmentManager.fragments.any { it is RankingPopupDlg } }
        repeat(100) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Null when no chart banner dialog is showing.
        return screen.supportFragmentManager.fragments.filterIsInstance<BannerPopupDlg>().firstOrNull { it.bannerType == BannerPopupDlg.BannerType.CHART && it.dialog?.isShowing == true }
    }

    @Test
    fun chartBannerPopupShowsUntilHiddenForToday() {
        val popup = chartTabInANewRun(main)!!
        // Tapping the today-not-show control must close the popup.
        popup.requireView().findViewById<View>(R.id.tvPopupTodayNotShow).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(!popup.isAdded)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // A second screen in a new run shows no chart banner, so the hide-for-today choice
        // outlived the cleared checked set.
        assertEquals(null, chartTabInANewRun(again))
    }

    @Test
    fun startedScreensPingTheServerSoTheMemberCountsOnline() {
        // Reads the served home page directly. The regex needs a first digit from 1 to 9, so "Fans
        // online: 0" keeps waiting and 12 passes.
        idleUntil { Regex("Fans online: [1-9]").containsMatchIn(URL(TestServer.server.url() + "web/home").readText()) }
    }
}
