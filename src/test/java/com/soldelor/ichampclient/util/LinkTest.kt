package com.soldelor.ichampclient.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.act.IntroActivity
import com.soldelor.ichampclient.act.MainActivity
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.dao.shop.ShopType
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.initFirebase
import com.soldelor.ichampclient.loginTester
import com.soldelor.ichampclient.texts
import com.soldelor.ichampclient.logic.chart.MainChartTabFragment
import com.soldelor.ichampclient.manager.PreferenceManager
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
    fun setUp() {
        TestServer.server
        initFirebase()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
        PreferenceManager.getInstance().putBoolean("SH_SHOW_TUTORIAL", true)
        loginTester()
    }

    /** Starts the screens that the link opens, one after the other, until one is `done`. */
    private fun open(link: String, done: (Activity) -> Boolean) {
        var screen: Activity = Robolectric.buildActivity(IntroActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        idleUntil(20_000) {
            shadowOf(screen).nextStartedActivity?.takeIf { it.component != null }?.let {
                screen = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().visible().get()
            }
            done(screen)
        }
    }

    @Test
    fun voteLinkOpensThatVotesDetail() {
        val vote = TestServer.server.state.seed.getAsJsonArray("voteGroups")[0].asJsonObject.getAsJsonArray("votes")[1].asJsonObject
        open("idolchamp://vote?vote_id=" + vote["id"].asString) { it is BaseFragmentActivity && vote["title"].asString in texts(it.window.decorView) }
    }

    @Test
    fun rankLinkOpensTheChartTab() {
        open("idolchamp://rank?rank_id=1") { it is MainActivity && it.supportFragmentManager.fragments.any { f -> f is MainChartTabFragment && f.isResumed } }
    }

    @Test
    fun couponListShowsTheShopsCoupons() {
        val shop = Robolectric.buildActivity(ShopActivity::class.java, ShopActivity.createIntent(app, ShopType.COUPON, true)).setup().visible().get()
        val coupons = TestServer.server.state.seed.getAsJsonArray("products").map { it.asJsonObject }.filter { it["productType"].asString == "coupon" }.map { it["name"].asString }
        idleUntil { texts(shop.window.decorView).containsAll(coupons) }
    }
}
