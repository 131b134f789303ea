/*
 * Opens app links and an AppsFlyer deep link for the tester signed in by setUp, then waits, with
 * openLink or follow, until the activity they end on shows what the link names. That is a vote's
 * detail, the main screen, or a chart page with rows. Expected texts come from TestServer's seed,
 * so they match what the server sends. The last test opens ShopActivity on its coupon list and
 * waits until every seeded coupon name is shown.
 */
package com.soldelor.ichampclient.util

import androidx.recyclerview.widget.RecyclerView
import com.soldelor.ichampclient.R
import android.content.Intent
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.act.IntroActivity
import com.soldelor.ichampclient.act.MainActivity
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.dao.shop.ShopType
import com.soldelor.ichampclient.follow
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.mgr.AppsFlyerMgr
import com.soldelor.ichampclient.openLink
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.texts
import com.soldelor.ichampclient.logic.chart.ChartTabMonthlyFragment
import com.soldelor.ichampclient.logic.chart.MainChartTabFragment
import org.json.JSONObject
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's links, started on the launcher activity as a tap on them starts it, for a member who
 * has been through the intro before; and an older list screen fed by the router's answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class LinkTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = signInTester()

    @Test
    fun voteLinkOpensThatVotesDetail() {
        val vote = TestServer.server.state.seed.getAsJsonArray("voteGroups")[0].asJsonObject.getAsJsonArray("votes")[1].asJsonObject
        // The predicate needs a BaseFragmentActivity that shows the vote's title somewhere in its
        // views, not just any activity the link opens.
        openLink("idolchamp://vote?vote_id=" + vote["id"].asString) { it is BaseFragmentActivity && vote["title"].asString in texts(it.window.decorView) }
    }

    @Test
    fun appsFlyerDeepLinkOpensThatVotesDetailAtStart() {
        val vote = TestServer.server.state.seed.getAsJsonArray("voteGroups")[0].asJsonObject.getAsJsonArray("votes")[1].asJsonObject
        val link = JSONObject().put("deep_link_value", "VOTE").put("deep_link_sub1", vote["id"].asString)
        // The deep link is handed to AppsFlyerMgr, with a null error, before IntroActivity starts;
        // the launch that follows must end on the vote named by deep_link_sub1.
        AppsFlyerMgr.onDeepLinking(DeepLinkResult(DeepLink.values(link), null))
        follow(Intent(app, IntroActivity::class.java)) { it is BaseFragmentActivity && vote["title"].asString in texts(it.window.decorView) }
    }

    @Test
    fun tabLinkWithoutItsTabNumberOpensTheMainScreen() {
        // gototab with no tab parameter still has to land on MainActivity.
        openLink("idolchamp://gototab") { it is MainActivity }
    }

    /**
     * The wait ends only when ChartTabMonthlyFragment is resumed inside a resumed
     * MainChartTabFragment and its recyclerContent holds at least one row, so the chart's data has
     * been loaded and bound.
     */
    @Test
    fun rankLinkOpensTheChartPageItNames() {
        // rank_id 1: the monthly chart
        openLink("idolchamp://rank?rank_id=1") { it is MainActivity && it.supportFragmentManager.fragments.any { f ->
            f is MainChartTabFragment && f.isResumed && f.childFragmentManager.fragments.any { c -> c is ChartTabMonthlyFragment && c.isResumed &&
                (c.view?.findViewById<RecyclerView>(R.id.recyclerContent)?.childCount ?: 0) > 0 } } }
    }

    @Test
    fun couponListShowsTheShopsCoupons() {
        // Builds the screen from createIntent with ShopType.COUPON and true, and sets it up and
        // makes it visible so its list lays out.
        val shop = Robolectric.buildActivity(ShopActivity::class.java, ShopActivity.createIntent(app, ShopType.COUPON, true)).setup().visible().get()
        // The names of all seeded products whose productType is coupon; containsAll below ignores
        // their order and any extra texts on screen.
        val coupons = TestServer.server.state.seed.getAsJsonArray("products").map { it.asJsonObject }.filter { it["productType"].asString == "coupon" }.map { it["name"].asString }
        idleUntil { texts(shop.window.decorView).containsAll(coupons) }
    }
}
