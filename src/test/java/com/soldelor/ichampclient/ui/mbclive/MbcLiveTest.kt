/*
 * Checks the bridge screen for the signed-in tester. The screen lays out one view per image item
 * of the seed's bridgeInfo contents and starts MbcLivePlayerActivity, whose WebView loads a page
 * naming the tester. The player is built from the same intent the bridge started, and the loaded
 * page is fetched again over HTTP to read its text.
 */
package com.soldelor.ichampclient.ui.mbclive

import android.content.Intent
import android.webkit.WebView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.signInTester
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** MBC LIVE from its bridge page, for a signed-in member, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MbcLiveTest {

    @Test
    fun bridgeOpensItsPlayerPageForAMember() {
        signInTester()
        val app = RuntimeEnvironment.getApplication()
        val bridge = Robolectric.buildActivity(MbcLiveBridgeActivity::class.java).setup().visible().get()
        var started: Intent? = null
        // nextStartedActivity removes each intent it returns, so the loop passes over any other
        // started activities until the player's intent appears; that intent stays in started.
        idleUntil { started = shadowOf(app).nextStartedActivity; started?.component?.className == MbcLivePlayerActivity::class.java.name }
        // The expected child count is one per image item among the seed's contents; items of other
        // types are not counted.
        val images = TestServer.server.state.seed.getAsJsonObject("mbcLive").getAsJsonObject("bridgeInfo").getAsJsonArray("contents").count { it.asJsonObject["type"].asString == "image" }
        assertEquals(images, bridge.findViewById<android.view.ViewGroup>(R.id.container).childCount)
        val player = Robolectric.buildActivity(MbcLivePlayerActivity::class.java, started).setup().get()
        val web = shadowOf(player.findViewById<WebView>(R.id.webview))
        idleUntil { web.lastLoadedUrl != null }
        // readText requests the loaded URL again; the page must contain the tester's nickname as
        // the server stores it.
        assertTrue(URL(web.lastLoadedUrl).readText().contains(TestServer.server.state.member("tester").nickname))
    }
}
