package com.soldelor.ichampclient.act

import android.content.DialogInterface
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.dao.comment.Comment
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.openLink
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.texts
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        val comments = seed.getAsJsonArray("videoComments").map { it.asJsonObject }
            .filter { it["type"].asString == "vod" && it["contentId"].asString == vod["id"].asString }.map { it["content"].asString }
        val screen = openLink("idolchamp://vod?vod_id=" + vod["id"].asString) {
            // on mobile data the video asks first; the viewer goes on
            if (it is VideoCommentActivity) (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { d -> d.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            it is VideoCommentActivity && vod["title"].asString in texts(it.window.decorView) && it.findViewById<ListView>(R.id.comment_list).adapter
                .let { a -> (0 until a.count).map { i -> (a.getItem(i) as? Comment)?.content } }.containsAll(comments)
        }
        val likes = screen.findViewById<TextView>(R.id.tv_like_count)
        val before = vod["likeBase"].asInt
        idleUntil { likes.text.toString() == "$before" }
        screen.findViewById<android.view.View>(R.id.like_btn).performClick()
        idleUntil { likes.text.toString() == "${before + 1}" }
        screen.findViewById<android.view.View>(R.id.like_btn).performClick()
        idleUntil { likes.text.toString() == "$before" }
    }
}
