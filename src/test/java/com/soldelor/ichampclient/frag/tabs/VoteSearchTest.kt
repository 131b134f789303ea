package com.soldelor.ichampclient.frag.tabs

import android.content.Intent
import android.os.Bundle
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.act.StackActivity
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.texts
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The search's vote tab, from its screen's own intent with a keyword, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class VoteSearchTest {

    @Test
    fun aWordOfAVotesTitleListsThatVoteAndNoOther() {
        signInTester()
        val votes = TestServer.server.state.seed.getAsJsonArray("voteGroups")[0].asJsonObject.getAsJsonArray("votes").map { it.asJsonObject["title"].asString }
        val word = votes[1].split(" ").last().uppercase()
        val intent = Intent(RuntimeEnvironment.getApplication(), StackActivity::class.java).putExtra("content", VoteFragment::class.java)
            .putExtra("bundle", Bundle().apply { putString("keyword", word) })
        val screen = Robolectric.buildActivity(StackActivity::class.java, intent).setup().visible().get()
        // shown as the search result's pager shows its page
        @Suppress("DEPRECATION")
        (screen.contentFragment as VoteFragment).userVisibleHint = true
        idleUntil { votes[1] in texts(screen.window.decorView) }
        assertFalse(votes[0] in texts(screen.window.decorView))
    }
}
