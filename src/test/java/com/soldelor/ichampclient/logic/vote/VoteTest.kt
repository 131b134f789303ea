package com.soldelor.ichampclient.logic.vote

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.dao.comment.Comment
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.vote.VoteDetailResult
import com.soldelor.ichampclient.dialog.VoteCompleteDialog
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.logic.awards.AwardsVoteListActivity
import com.soldelor.ichampclient.mgr.SnsShareMgr
import com.soldelor.ichampclient.openLink
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.texts
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Votes from the app's start (a vote's link): several votes with hearts, the day's limit, the
 * certificate after the day's last vote and its Kakao share, a comment written; and the awards' vote list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class VoteTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        signInTester()
        // frames come as the clock runs, not at once: an animation that restarts itself never lets the looper go idle
        ShadowChoreographer.setPaused(true)
        // A fixed balance for each test, so the spending checks start from a known number.
        TestServer.server.state.member("tester").ruby = 100
    }

    /** Lets the clock run in small steps until done() holds (the awards' answers and the tooltips fade in and out for ever). */
    private fun waitFor(done: () -> Boolean) = idleUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    /**
     * Throws if the screen has no answer list.
     */
    private fun answers(screen: FragmentActivity): RecyclerView = screen.findViewById(R.id.recycler_vote)

    /** The vote's detail, opened from its link, once its answers show. */
    private fun openVote(id: String) = openLink("idolchamp://vote?vote_id=$id") {
        (it.findViewById<RecyclerView>(R.id.recycler_vote)?.childCount ?: 0) > 0
    } as FragmentActivity

    /** The vote as the screen last loaded it. */
    private fun loaded(screen: FragmentActivity): VoteDetailResult? {
        // Throws if the screen has no VoteDetailFragment.
        val fragment = screen.supportFragmentManager.fragments.first { it is VoteDetailFragment }
        // ViewModelProvider on the fragment returns its existing view model. The result is null
        // unless the last value is a success holding a VoteDetailResult, so the waits that call
        // this keep polling through loading.
        return (ViewModelProvider(fragment)[VoteDetailViewModel::class.java].voteDetailInfo.value as? VMResult.Suc<*>)?.data as? VoteDetailResult
    }

    /** Taps an answer row, which opens the vote-count dialog, and enters a count in it; gives the dialog's view. */
    private fun voteCount(screen: FragmentActivity, row: Int, count: Long): View {
        answers(screen).getChildAt(row).performClick()
        // A lambda, so each call finds the fragment again by its tag.
        val dlg = { screen.supportFragmentManager.findFragmentByTag("UnlimitedVoteDlg")?.view }
        // the dialog enters one vote itself
        waitFor { dlg()?.findViewById<EditText>(R.id.editChamsim)?.text.toString() == "1" }
        dlg()!!.findViewById<EditText>(R.id.editChamsim).setText(count.toString())
        return dlg()!!
    }

    @Test
    fun severalVotesWithHeartsAddThatManyToTheAnswerAndSpendTheHearts() {
        val screen = openVote("12")
        val before = loaded(screen)!!
        val vote = before.voteGroup.voteList[0]
        val ans = vote.ansList!![0]
        voteCount(screen, 0, 3).findViewById<View>(R.id.tvVote).performClick()
        // Tracks the answer by id rather than by position, and waits until its count has risen by
        // exactly 3.
        waitFor { loaded(screen)?.voteGroup?.voteList?.get(0)?.ansList?.first { it.id == ans.id }?.voteCount == ans.voteCount + 3 }
        // Each vote costs the vote's reward in ruby hearts; a reward of 10 makes three votes cost
        // 30.
        assertEquals(before.user.rubyChamsim - 3 * vote.reward!!, loaded(screen)!!.user.rubyChamsim)
    }

    @Test
    fun votingPastTheDayLimitShowsTheCodesMessage() {
        val screen = openVote("21")
        // One more than the day's remaining votes.
        val dlg = voteCount(screen, 0, loaded(screen)!!.voteGroup.voteList[0].votable.remain + 1L)
        val message = dlg.findViewById<TextView>(R.id.tvErrorMsg)
        assertEquals(app.getString(R.string.error_vote_daylimit), message.text.toString())
        assertEquals(View.VISIBLE, message.visibility)
        assertFalse(dlg.findViewById<View>(R.id.tvVote).isEnabled)
    }

    @Test
    fun theDaysLastVoteOffersTheCertificateWhoseKakaoShareUploadsItsImage() {
        val screen = openVote("51")
        // Exactly the remaining votes, which makes this the day's last vote.
        voteCount(screen, 0, loaded(screen)!!.voteGroup.voteList[0].votable.remain.toLong()).findViewById<View>(R.id.tvVote).performClick()
        waitFor { ShadowDialog.getLatestDialog() is VoteCompleteDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_save).performClick()
        val certificate = { screen.supportFragmentManager.findFragmentByTag("VoteCertificateDlg") as VoteCertificateDlg? }
        // A non-null voteCertificate means the certificate's data has loaded.
        waitFor { certificate()?.voteCertificate != null }
        certificate()!!.requireView().findViewById<View>(R.id.ivVoteCertBottomShareKakao).performClick()
        lateinit var share: Intent
        // nextStartedActivity removes each intent it returns, so intents that are not ACTION_SEND
        // are skipped and polling goes on.
        waitFor { shadowOf(screen).nextStartedActivity?.also { share = it }?.action == Intent.ACTION_SEND }
        assertEquals("com.kakao.talk", share.`package`)
        // the shared address serves the captured certificate
        val url = share.getStringExtra(Intent.EXTRA_TEXT)!!.lines().first { it.startsWith(TestServer.server.url() + "img/upload/") }
        val capture = File(app.cacheDir, SnsShareMgr.TWITTER_CERT_CACHE_FILE_NAME).readBytes()
        // The bytes served at the shared address must equal the capture the app cached.
        assertArrayEquals(capture, URL(url).readBytes())
    }

    @Test
    fun aCommentWrittenOnAVoteIsListedUnderIt() {
        val screen = openVote("11")
        // The nanoTime suffix makes the text unique, so an earlier comment cannot end the wait.
        val text = "What a stage " + System.nanoTime()
        screen.findViewById<View>(R.id.ivVoteDetailBottomWrite).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(ask).view as EditText).setText(text)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = screen.findViewById<ListView>(R.id.comment_list)
        // Reads the comment list's adapter items as Comment and waits for one with the new text.
        waitFor { (0 until list.adapter.count).any { (list.adapter.getItem(it) as Comment).content == text } }
    }

    @Test
    fun awardsListShowsEachAwardsTopAnswers() {
        val seed = TestServer.server.state.seed
        val awards = seed.getAsJsonArray("awards")[0].asJsonObject
        // Maps idol id to English name, to turn each top answer into the name shown.
        val names = seed.getAsJsonArray("idols").associate { it.asJsonObject["id"].asInt to it.asJsonObject["nameEng"].asString }
        val groups = awards.getAsJsonArray("voteGroups").map { it.asString }
        // For each vote in the award's groups, takes the answer with the highest count; getValue
        // throws if that idol is missing from the seed.
        val tops = seed.getAsJsonArray("voteGroups").map { it.asJsonObject }.filter { it["id"].asString in groups }
            .flatMap { it.getAsJsonArray("votes") }.map { v -> v.asJsonObject.getAsJsonArray("answers").maxBy { it.asJsonObject["count"].asLong } }
            .map { names.getValue(it.asJsonObject["idolId"].asInt) }
        val intent = Intent(app, AwardsVoteListActivity::class.java).putExtra(AwardsVoteListActivity.BUNDLE_ID, awards["id"].asString)
        val screen = Robolectric.buildActivity(AwardsVoteListActivity::class.java, intent).setup().visible().get()
        // Passes once every expected name appears somewhere on screen; order is not checked.
        waitFor { texts(screen.window.decorView).containsAll(tops) }
    }
}
