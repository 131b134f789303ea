/*
 * Drives three video flows under Robolectric against the test server: a VOD link to its comment
 * screen and like toggling, a quiz's video button through the pre-roll to playback, and a VOD that
 * ends in the player, leading to the next VOD. Each test reads its expected titles, comments and
 * play counters from the server's seed and state, then polls with idleUntil or follow. Whenever
 * the polled screen is a video activity, the polling also clicks through the mobile-data prompt.
 */
package com.soldelor.ichampclient.act

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.dao.comment.Comment
import com.soldelor.ichampclient.follow
import com.soldelor.ichampclient.frag.video.VideoInfo
import com.soldelor.ichampclient.frag.video.VodEndingFragment
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.openLink
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Videos from their links and screens, for a member who has been through the intro, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class VideoTest {

    @Before
    fun setUp() = signInTester()

    @Test
    fun vodLinkOpensTheVideoWhoseLikeTapsBack() {
        val seed = TestServer.server.state.seed
        val vod = seed.getAsJsonArray("vods")[0].asJsonObject
        // Expected comments are the seeded video comments of type vod for this VOD's id;
        // containsAll ignores their order on the screen.
        val comments = seed.getAsJsonArray("videoComments").map { it.asJsonObject }
            .filter { it["type"].asString == "vod" && it["contentId"].asString == vod["id"].asString }.map { it["content"].asString }
        val screen = openLink("idolchamp://vod?vod_id=" + vod["id"].asString) {
            // The prompt can appear on any poll, so it is answered inside the predicate before the
            // screen is checked.
            if (it is VideoCommentActivity) goOnOverMobileData()
            it is VideoCommentActivity && vod["title"].asString in texts(it.window.decorView) && it.findViewById<ListView>(R.id.comment_list).adapter
                .let { a -> (0 until a.count).map { i -> (a.getItem(i) as? Comment)?.content } }.containsAll(comments)
        }
        val likes = screen.findViewById<TextView>(R.id.tv_like_count)
        // The server answers likeBase plus the number of distinct likers, so with likeBase 7 the
        // first tap shows 8 and the second takes the tester's like back to 7.
        val before = vod["likeBase"].asInt
        idleUntil { likes.text.toString() == "$before" }
        screen.findViewById<android.view.View>(R.id.like_btn).performClick()
        idleUntil { likes.text.toString() == "${before + 1}" }
        screen.findViewById<android.view.View>(R.id.like_btn).performClick()
        idleUntil { likes.text.toString() == "$before" }
    }

    @Test
    fun quizVideoButtonPlaysTheQuizVideoAfterThePreRollFindsNoAd() {
        val quizId = TestServer.server.state.seed.getAsJsonArray("quizGroups")[0].asJsonObject.getAsJsonArray("quizList")[0].asJsonObject["quizId"].asString
        // Read before opening so the later assertion proves that exactly one play was counted.
        val plays = TestServer.server.state.count("play:quiz:$quizId")
        val detail = openLink("idolchamp://quiz?quiz_id=$quizId") { it is StackActivity && (it.findViewById<ViewGroup>(R.id.ll_content_quiz)?.childCount ?: 0) > 0 }
        detail.findViewById<View>(R.id.iv_vod).performClick()
        // the pre-roll asks IMA for an ad; none is found here, and the player switches to the quiz's video
        val player = follow(detail) {
            if (it is VideoActivity) goOnOverMobileData()
            // A non-null path means the player has received the play address from the server.
            it is VideoActivity && shadowOf(it.findViewById<VideoView>(R.id.video)).videoPath != null
        }
        val video = shadowOf(player.findViewById<VideoView>(R.id.video))
        // The server builds the address as base URL plus media/, type, id and .mp4, so quiz 3
        // gives media/quiz3.mp4.
        assertEquals(TestServer.server.url() + "media/quiz$quizId.mp4", video.videoPath)
        assertEquals(plays + 1, TestServer.server.state.count("play:quiz:$quizId"))
        // once the file is ready the content starts
        video.onPreparedListener.onPrepared(null)
        assertTrue(player.findViewById<VideoView>(R.id.video).isPlaying)
    }

    @Test
    fun aVodThatEndsInThePlayerOffersTheNextVodsWhoseTapPlaysIt() {
        // Destructuring needs at least two seeded VODs. The next list skips the played VOD and
        // keeps seed order, so next is the first tile.
        val (vod, next) = TestServer.server.state.seed.getAsJsonArray("vods").map { it.asJsonObject }
        val screen = Robolectric.buildActivity(VideoActivity::class.java, Intent(RuntimeEnvironment.getApplication(), VideoActivity::class.java)
            .putExtra(VideoInfo.KEY_VOD, vod["id"].asString)).setup().visible()
        // Waits for the loading overlay to go, answering the prompt on each poll.
        idleUntil { goOnOverMobileData(); screen.get().findViewById<View>(R.id.la_ss_loading).visibility == View.GONE }
        // turned, the player asks for the vod's stream at once; it plays, then ends
        screen.recreate()
        idleUntil { goOnOverMobileData(); shadowOf(screen.get().findViewById<VideoView>(R.id.video)).videoPath != null }
        // Calls the completion handler directly instead of playing the file to its end.
        screen.get().onMediaComplete()
        shadowOf(Looper.getMainLooper()).idle()
        // The ending fragment is read from the framework fragment manager, whose getter is
        // deprecated.
        @Suppress("DEPRECATION")
        val tile = (screen.get().fragmentManager.findFragmentById(R.id.fragment_place) as VodEndingFragment).view!!.findViewById<View>(R.id.la_next_vod1)
        assertEquals(next["title"].asString, tile.findViewById<TextView>(R.id.title).text.toString())
        // The play count is taken before the tap, so the wait below proves the tile started a play
        // of that VOD.
        val plays = TestServer.server.state.count("play:vod:" + next["id"].asString)
        tile.performClick()
        idleUntil { TestServer.server.state.count("play:vod:" + next["id"].asString) == plays + 1 }
    }

    /** On mobile data a video asks first; the viewer goes on. */
    private fun goOnOverMobileData() {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { d -> d.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
    }
}
