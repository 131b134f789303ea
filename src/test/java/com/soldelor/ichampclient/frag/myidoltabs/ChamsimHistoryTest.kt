/*
 * Casts one vote through the app's network service, then opens the history screen in a
 * StackActivity and reads the heart-use tab's list. The vote and its answer come from the
 * TestServer seed, and the expected title and reward are checked against the same seed entry. The
 * history rows are read from the adapter of the resumed fragment of type TYPE_HEART_USE, since the
 * tabs' fragments exist side by side.
 */
package com.soldelor.ichampclient.frag.myidoltabs

import android.content.Intent
import android.view.View
import android.widget.ListView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.act.StackActivity
import com.soldelor.ichampclient.dao.reward.Reward
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.signInTester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The member's heart and star history, from its screen's own intent, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class ChamsimHistoryTest {

    @Test
    fun heartHistoryListsAVotesSpendingFirstAfterTheVote() {
        signInTester()
        // the stand-in is shared by the test classes: enough hearts for the vote
        TestServer.server.state.member("tester").ruby = 100
        // The second vote of the first group.
        val vote = TestServer.server.state.seed.getAsJsonArray("voteGroups")[0].asJsonObject.getAsJsonArray("votes")[1].asJsonObject
        val answer = vote.getAsJsonArray("answers")[0].asJsonObject["id"].asString
        var voted = false
        // one vote as the vote screen casts it: this vote spends its reward in hearts per vote
        CoroutineScope(Dispatchers.IO).launch { voted = Comm.svc.postJoinVoteSync(answer, 1).isSuccessful }
        idleUntil { voted }

        // The fragment class itself goes in the "content" extra here.
        val intent = Intent(RuntimeEnvironment.getApplication(), StackActivity::class.java).putExtra("content", MyIdolTabChamsimFragment::class.java)
        val screen = Robolectric.buildActivity(StackActivity::class.java, intent).setup().visible().get()
        // Switches to the use tab, whose fragment is the one picked below.
        screen.findViewById<View>(R.id.my_tab_use_tab).performClick()
        lateinit var rows: List<Reward>
        idleUntil {
            // Only a resumed history fragment of the heart-use type counts, so the other tab's
            // list is never read.
            val spent = screen.contentFragment.childFragmentManager.fragments.firstOrNull { it is MyIdolTabChamsimHistoryFragment && it.isResumed
                    && it.requireArguments().getInt("type") == MyIdolTabChamsimHistoryFragment.TYPE_HEART_USE }
            val list = spent?.view?.findViewById<ListView>(R.id.my_content_chamsim_list)
            // Rows are read again on every poll until the list is filled.
            rows = (0 until (list?.adapter?.count ?: 0)).map { list!!.adapter.getItem(it) as Reward }
            rows.isNotEmpty()
        }
        // The first row is the vote just cast, titled "Vote: " and the vote's title.
        assertEquals("Vote: " + vote["title"].asString, rows[0].title)
        assertEquals(vote["reward"].asInt, rows[0].reward)
    }
}
