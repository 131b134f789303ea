/*
 * One test signs in, sets the over-14 age check in preferences, and opens the shop's free tab. It
 * then taps the row of the seeded rv_ruby product. MobileAds' initialization status is checked to
 * fail before the tap and to succeed afterwards. In between, the test waits up to 30 s, moving the
 * main looper forward 100 ms per poll, for a showing dialog whose text starts with the error_fail
 * string.
 */
package com.soldelor.ichampclient.mgr.ad

import android.os.Looper
import android.view.View
import com.google.android.gms.ads.MobileAds
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.dao.shop.ShopType
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.listRow
import com.soldelor.ichampclient.manager.PreferenceManager
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Adiscope's rewarded video, as the shop's free tab asks for it through AdiscopeMgr. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class AdiscopeMgrTest {

    @Test
    fun aRewardedVideoRunsTheAdMobAdapterAndItsFailureReachesTheShop() {
        signInTester()
        // Set after sign-in and before the shop is built.
        PreferenceManager.getInstance().setCheckAgeMore14(true)
        val video = TestServer.server.state.seed.getAsJsonArray("products").map { it.asJsonObject }
            .first { it["productId"].asString == "rv_ruby" }["name"].asString
        val app = RuntimeEnvironment.getApplication()
        val shop = Robolectric.buildActivity(ShopActivity::class.java, ShopActivity.createIntent(app, ShopType.FREE, true)).setup().visible().get()
        idleUntil { listRow(shop.window.decorView, video) != null }
        // Before the tap, reading the status throws, because the AdMob SDK has not been started.
        assertTrue(runCatching { MobileAds.getInitializationStatus() }.isFailure)
        listRow(shop.window.decorView, video)!!.findViewById<View>(R.id.btn_action).performClick()

        // AdMob finds no ad and stays silent: the SDK's load timeout ends the load with no fill
        val failed = app.getString(R.string.error_fail)
        var message: String? = null
        idleUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Only a dialog that is still showing counts; the message is its first text that
            // starts with the failure string.
            message = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d -> texts(d.window!!.decorView).firstOrNull { it.startsWith(failed) } }
            message != null
        }
        // The failure text must end with NO_FILL in parentheses.
        assertEquals("$failed (NO_FILL)", message)
        // the unit's network was AdMob: the SDK created the app's AdMob adapter, which started the AdMob SDK
        assertTrue(runCatching { MobileAds.getInitializationStatus() }.isSuccess)
    }
}
