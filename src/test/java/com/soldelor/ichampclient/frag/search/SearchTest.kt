/*
 * Searches for one word from a seeded vote title on the search screen of a StackActivity and
 * checks both the "all" and the "vote" result pages. The word is taken from the second vote's
 * title and must not list the first vote, so the test relies on the seed having a last word only
 * in that title. Page texts are read from the pager adapter's fragment views.
 */
package com.soldelor.ichampclient.frag.search

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.facebook.FacebookSdk
import com.soldelor.ichampclient.R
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

/** The search screen, from its own intent: a word typed and searched, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class SearchTest {

    @Test
    fun aWordOfAVotesTitleListsThatVoteUnderAllAndVote() {
        // The Facebook SDK is initialised by hand before the search runs.
        signInTester()
        // the search logs a Facebook app event, as the SDK's own start-up provider would allow in the app
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        val votes = TestServer.server.state.seed.getAsJsonArray("voteGroups")[0].asJsonObject.getAsJsonArray("votes").map { it.asJsonObject["title"].asString }
        // The last word of the second title, in upper case: "Best New Song" gives "SONG", so a hit
        // also shows that matching ignores case.
        val word = votes[1].split(" ").last().uppercase()
        val intent = Intent(RuntimeEnvironment.getApplication(), StackActivity::class.java).putExtra("content", SearchFragment::class.java)
        val screen = Robolectric.buildActivity(StackActivity::class.java, intent).setup().visible().get()
        val field = screen.findViewById<EditText>(R.id.etSearch)
        field.setText(word)
        // The same call the keyboard's search key makes, which replaces the content with a
        // SearchResultFragment.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { screen.contentFragment is SearchResultFragment }
        val result = screen.contentFragment as SearchResultFragment
        // A page's texts, or an empty list while its fragment has no view.
        val page = { i: Int -> (result.viewPager.adapter as androidx.fragment.app.FragmentStatePagerAdapter).getItem(i).view?.let { texts(it) }.orEmpty() }
        idleUntil { votes[1] in page(0) }
        assertFalse(votes[0] in page(0))
        // Moves to the vote tab, the pager's second page.
        result.onTabSelected(1)
        idleUntil { votes[1] in page(1) }
        assertFalse(votes[0] in page(1))
    }
}
