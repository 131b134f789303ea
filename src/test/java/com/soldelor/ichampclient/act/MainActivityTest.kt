package com.soldelor.ichampclient.act

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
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
        main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    }

    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility == View.VISIBLE) {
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
            val page = main.supportFragmentManager.fragments.firstOrNull { it.javaClass == tab.fragmentClass }?.view
            shown = page?.let { texts(it) }.orEmpty()
            shows(shown)
        }
        return shown
    }

    private fun webUrl(tab: MainTab): String? {
        val page = main.supportFragmentManager.fragments.first { it.javaClass == tab.fragmentClass }.requireView()
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(page)?.let { shadowOf(it).lastLoadedUrl }
    }

    @Test
    fun homeShowsTheConfigsHomePage() {
        idleUntil { webUrl(MainTab.HOME) != null }
        assertTrue(webUrl(MainTab.HOME), webUrl(MainTab.HOME)!!.startsWith(TestServer.server.url() + "web/home"))
    }

    @Test
    fun chartRanksIdolsByTheirPoints() {
        val idols = TestServer.server.state.seed.getAsJsonArray("idols").map { it.asJsonObject }
        val byPoints = idols.sortedByDescending { it["today"].asLong }.map { it["nameEng"].asString }
        val shown = open(MainTab.CHART) { s -> byPoints.all { it in s } }
        // the ranks follow the points (the bias idol's bar above them names it once more)
        val rest = shown.iterator()
        assertTrue(shown.toString(), byPoints.all { name -> rest.asSequence().any { s -> s == name } })
    }

    @Test
    fun voteTabListsTheServersVotes() {
        val groups = TestServer.server.state.seed.getAsJsonArray("voteGroups").map { it.asJsonObject["title"].asString }
        open(MainTab.VOTE) { shown -> groups.any { it in shown } }
    }

    @Test
    fun fanAdTabShowsTheFundListPage() {
        main.selectTab(MainTab.AD_FANDOM.ordinal)
        idleUntil { webUrl(MainTab.AD_FANDOM) != null }
        assertTrue(webUrl(MainTab.AD_FANDOM), webUrl(MainTab.AD_FANDOM)!!.startsWith(TestServer.server.url() + "web/fandom_list"))
    }

    @Test
    fun communityTabShowsTheBiasIdolsPosts() {
        open(MainTab.COMMUNITY) { "Haneul's stage today was amazing!" in it }
    }
}
