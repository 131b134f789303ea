/*
 * Opens the clip/VOD screen in a StackActivity and checks the clip list's paging, buying live time
 * with the ruby balance, and spending live time while the stream plays. clipList waits for a
 * ClipFragment with items; playTime sends a live-time request through RequestExecute and returns
 * the minutes left, so the tests can set up and read live time on the TestServer without the
 * screens. The live entry, the product and the clip groups all come from the server's seed.
 */
package com.soldelor.ichampclient.frag.tabs

import android.content.Intent
import android.widget.TextView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.act.StackActivity
import com.soldelor.ichampclient.act.YouTubeCommentActivity
import com.soldelor.ichampclient.dao.live.PlayTime
import com.soldelor.ichampclient.dialog.LiveSelectDialog
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.request.Callback
import com.soldelor.ichampclient.request.RequestExecute
import com.soldelor.ichampclient.request.RequestProcotols
import com.soldelor.ichampclient.request.RequestUrl
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.texts
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The clip and VOD lists, as their screen's own intent opens them, and the live stream above them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClipVodTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = signInTester()

    /** The clip list in its clip/VOD screen, once it has loaded. */
    private fun clipList(): ClipFragment {
        val intent = Intent(app, StackActivity::class.java).putExtra("content", ClipVodFragment::class.java.name)
        val host = Robolectric.buildActivity(StackActivity::class.java, intent).setup().visible().get().contentFragment as ClipVodFragment
        var clips: ClipFragment? = null
        // The first child ClipFragment whose adapter has items; the wait repeats until one is
        // there.
        idleUntil { clips = host.childFragmentManager.fragments.filterIsInstance<ClipFragment>().firstOrNull { it.mAdapter.basicItemCount > 0 }; clips != null }
        return clips!!
    }

    @Test
    fun clipListPagesThroughTheSeededClips() {
        val groups = TestServer.server.state.seed.getAsJsonArray("clipGroups").map { it.asJsonObject["title"].asString }
        val list = clipList().mRecyclerView
        val shown = mutableSetOf<String>()
        // Texts are gathered across polls while scrolling 300 px each time, because recycled rows
        // drop the ones scrolled off; the wait ends when every group title has been seen, within
        // 20 s.
        idleUntil(20_000) {
            shown += texts(list)
            list.scrollBy(0, 300)
            shown.containsAll(groups)
        }
    }

    @Test
    fun buyingLiveTimeWithChamsimAddsTimeAndLowersTheBalance() {
        val live = TestServer.server.state.seed.getAsJsonObject("live")
        val product = live.getAsJsonArray("products")[0].asJsonObject
        val member = TestServer.server.state.member("tester")
        val ruby = member.ruby
        // Live time before the purchase, for the sum checked below.
        val minutes = playTime()
        val list = clipList().mRecyclerView
        // The first thumbnail title has to be the live stream's name before the live item is
        // tapped.
        idleUntil { list.findViewById<TextView>(R.id.thumbnail_title)?.text?.toString() == live["name"].asString }
        list.findViewById<android.view.View>(R.id.youtube_thumbnail).performClick()
        var dialog: LiveSelectDialog? = null
        // The dialog counts as ready once its first product title shows the seeded product's name.
        idleUntil { dialog = ShadowDialog.getLatestDialog() as? LiveSelectDialog; dialog?.findViewById<TextView>(R.id.txt_live_buy_title1)?.text?.toString() == product["name"].asString }
        dialog!!.findViewById<android.view.View>(R.id.live_btn_buy).performClick()
        var started: Intent? = null
        // Started intents are taken from the application until one is for YouTubeCommentActivity.
        idleUntil { started = shadowOf(app).nextStartedActivity; started?.component?.className == YouTubeCommentActivity::class.java.name }
        // The price in hearts is taken from the balance and the product's minutes are added to
        // live time.
        assertEquals(ruby - product["heart"].asLong, member.ruby)
        assertEquals(minutes + product["minutes"].asLong, playTime())
        // The player screen is built from the intent the purchase started.
        val screen = Robolectric.buildActivity(YouTubeCommentActivity::class.java, started).setup().visible()
        idleUntil { screen.get().findViewById<TextView>(R.id.video_title).text.toString() == live["name"].asString }
        // turned (the fullscreen button turns it), the screen comes back with its stream
        screen.recreate()
        idleUntil { screen.get().findViewById<TextView>(R.id.video_title).text.toString() == live["name"].asString }
    }

    @Test
    fun watchingTheLiveStreamSpendsLiveTimeUntilNoneIsLeft() {
        // Ten more on the balance for buying the product with id "2" below.
        TestServer.server.state.member("tester").ruby += 10
        playTime(RequestProcotols.LIVE_BUY_POST, hashMapOf("id" to "2"))
        // Each use request spends live time and returns what is left, so the loop stops with at
        // most one minute: 3, then 2, then 1.
        while (playTime() > 1) playTime(RequestProcotols.LIVE_TIME_USE_POST)
        val list = clipList().mRecyclerView
        idleUntil { list.findViewById<TextView>(R.id.thumbnail_title) != null }
        list.findViewById<android.view.View>(R.id.youtube_thumbnail).performClick()
        var started: Intent? = null
        idleUntil { started = shadowOf(app).nextStartedActivity; started?.component?.className == YouTubeCommentActivity::class.java.name }
        // Started from the intent the tap produced, as in the purchase test.
        Robolectric.buildActivity(YouTubeCommentActivity::class.java, started).setup().visible()
        // the network here is mobile data: the screen asks before it plays
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(android.R.id.button1).performClick()
        // the player plays; after a minute the counter spends it, and with none left the player pauses for more live time
        var dialog: LiveSelectDialog? = null
        // Up to 90 s for the counter to spend the last minute, after which the buy dialog shows
        // its first product title.
        idleUntil(90_000) { dialog = ShadowDialog.getLatestDialog() as? LiveSelectDialog; dialog?.findViewById<TextView>(R.id.txt_live_buy_title1)?.text?.isNotEmpty() == true }
        // No live time is left once the player has paused.
        assertEquals(0, playTime())
    }

    /** The member's live time left after a live-time request of the app (by default the one that asks for it). */
    private fun playTime(url: RequestUrl = RequestProcotols.LIVE_PLAY_TIME_GET, params: HashMap<String, Any> = HashMap()): Long {
        // time stays null until onSuccess gives a result, so the wait holds until the request has
        // answered with one.
        var time: PlayTime? = null
        RequestExecute.onRequestCallback(app, url, params, object : Callback<PlayTime>() {
            override fun onSuccess(result: PlayTime?) { time = result }
        })
        idleUntil { time != null }
        // The purchase and use requests answer with a PlayTime too, so every call reads the
        // minutes left the same way.
        return time!!.playTime
    }
}
