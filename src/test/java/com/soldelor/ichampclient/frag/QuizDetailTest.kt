/*
 * Opens a quiz through its deep link, picks the right answer and checks the tester's time on the
 * TestServer, then opens the quiz again and finally the shop's quiz list. The quiz, its right
 * answer id and the member record are all read straight from the server's seed and state, so every
 * expected value comes from the same data the screens load. The tall screen qualifier gives lists
 * room to lay out many rows at once.
 */
package com.soldelor.ichampclient.frag

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.act.StackActivity
import com.soldelor.ichampclient.dao.shop.ShopType
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.listRow
import com.soldelor.ichampclient.openLink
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
import org.robolectric.annotation.Config
import java.time.Duration

/** Solving a quiz, opened by its link; the shop's quiz list then shows it completed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class QuizDetailTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = signInTester()

    @Test
    fun aRightAnswerRewardsOnceAndTheListShowsItCompleted() {
        val quiz = TestServer.server.state.seed.getAsJsonArray("quizGroups")[0].asJsonObject.getAsJsonArray("quizList")[0].asJsonObject
        val right = TestServer.server.state.seed.getAsJsonObject("quizAnswers")[quiz["quizId"].asString].asJsonObject["answerId"].asInt
        val tester = TestServer.server.state.member("tester")
        val link = "idolchamp://quiz?quiz_id=" + quiz["quizId"].asString
        // openLink's predicate waits until the StackActivity has answer views in ll_content_quiz,
        // that is, until the quiz has loaded.
        val detail = openLink(link) { it is StackActivity && (it.findViewById<ViewGroup>(R.id.ll_content_quiz)?.childCount ?: 0) > 0 }
        // Set after the quiz has loaded, so the payout below is counted from a known 5 whatever
        // earlier tests left in the shared state.
        tester.time = 5
        // Each answer view carries its answer id as its tag, so the right answer is the child
        // whose tag equals the seeded answerId.
        val answers = detail.findViewById<ViewGroup>(R.id.ll_content_quiz)
        (0 until answers.childCount).map { answers.getChildAt(it) }.first { it.tag == right }.performClick()
        detail.findViewById<View>(R.id.btn_quiz).performClick()
        val correct = app.getString(R.string.quiz_single_result_correct)
        idleUntil { correct in texts(detail.window.decorView) }
        // The entry cost is taken and the reward added: with outReward 2 and goodReward 10 the
        // expected balance is 5 - 2 + 10 = 13.
        val paid = 5L - quiz["outReward"].asLong + quiz["goodReward"].asLong
        assertEquals(paid, tester.time)

        // opened again, the quiz shows its result and pays nothing more
        openLink(link) { it is StackActivity && correct in texts(it.window.decorView) }
        // An unchanged balance shows the second opening paid nothing.
        assertEquals(paid, tester.time)

        val shop = Robolectric.buildActivity(ShopActivity::class.java, ShopActivity.createIntent(app, ShopType.QUIZ, true)).setup().visible().get()
        // Each poll also advances the main looper's clock by 100 ms, so delayed posts of the list
        // get to run.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); listRow(shop.window.decorView, quiz["quizTitle"].asString) != null }
        assertEquals(View.VISIBLE, listRow(shop.window.decorView, quiz["quizTitle"].asString)!!.findViewById<View>(R.id.tvQuizComplete).visibility)
    }
}
