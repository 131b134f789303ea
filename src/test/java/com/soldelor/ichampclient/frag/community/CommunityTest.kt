/*
 * Drives the comment lists of the COMMUNITY tab and of the own idol's community screen through
 * real views in Robolectric activities. The first test posts two comments, signs in a second
 * member through LoginManager to like one of them, and switches the order to popular. The second
 * test taps a comment's nickname for the profile dialog, then sets MissionNoticeDialog's ready
 * flag so that a like opens the mission notice instead. find walks the view tree to reach views
 * that have no ids.
 */
package com.soldelor.ichampclient.frag.community

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.MainActivity
import com.soldelor.ichampclient.act.StackActivity
import com.soldelor.ichampclient.configAndLogin
import com.soldelor.ichampclient.dao.comment.Comment
import com.soldelor.ichampclient.dao.member.LoginService
import com.soldelor.ichampclient.dao.member.Member
import com.soldelor.ichampclient.data.enums.MainTab
import com.soldelor.ichampclient.dialog.MissionNoticeDialog
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.request.Callback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The COMMUNITY tab's comments, written and liked through the screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class CommunityTest {

    /**
     * Depth-first and pre-order: it returns the first view of the type, checking v itself before
     * its children, and null when the subtree has none.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    @Test
    fun aNewCommentComesFirstUnderNewestAndALikeMovesItUpUnderPopular() {
        configAndLogin()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.selectTab(MainTab.COMMUNITY.ordinal)
        lateinit var page: View
        // Waits up to 20 s; the block returns false while the CommunityFragment has no view yet,
        // and true once its list adapter holds a comment.
        idleUntil(20_000) {
            page = main.supportFragmentManager.fragments.firstOrNull { it is CommunityFragment }?.view ?: return@idleUntil false
            (page.findViewById<ListView>(R.id.list).adapter?.count ?: 0) > 0
        }
        val list = page.findViewById<ListView>(R.id.list)
        // Reads the adapter on every call, so each wait sees the list as last refreshed.
        fun contents() = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Comment).content }
        val bottom = find(page, ViewCommentBottomLayout::class.java)!!
        // The nanoTime suffix keeps both texts unique across runs against the shared server state,
        // so indexOf finds exactly these comments.
        val (older, newer) = listOf("older " + System.nanoTime(), "newer " + System.nanoTime())
        for (text in listOf(older, newer)) {
            find(bottom, EditText::class.java)!!.setText(text)
            (bottom.getChildAt(2) as TextView).performClick()
            idleUntil { contents().firstOrNull() == text }
        }
        // On failure the message shows the whole list of contents.
        assertTrue(contents().toString(), contents().take(2) == listOf(newer, older))

        // another member likes the older comment
        var signedIn = false
        // A fresh id signs in a different member, so the like below is not by the comment's
        // author; the wait ends on onComplete.
        LoginManager.getInstance().onIdolLogin(LoginService.KAKAO, "liker" + System.nanoTime(), "token", object : Callback<Member>() {
            override fun onComplete() { signedIn = true }
        }, main, true, null)
        idleUntil { signedIn }
        // The row is built directly through the adapter with no convertView rather than found on
        // screen, and its third child is tapped as the like control.
        val row = list.adapter.getView(contents().indexOf(older), null, list) as LinearLayout
        row.getChildAt(2).performClick()
        idleUntil { (list.adapter.getItem(contents().indexOf(older)) as Comment).likeCnt == 1 }

        // The order tabs of the header are found by their text, since they are plain TextViews
        // with no ids.
        val header = find(page, ViewCommentLayout::class.java)!!
        (0 until header.childCount).map { header.getChildAt(it) as TextView }.first { it.text == main.getString(R.string.comment_order_like) }.performClick()
        // True only when older is in the list and sits above newer, the reverse of the newest
        // order checked above.
        idleUntil { contents().indexOf(older) in 0 until contents().indexOf(newer) }
    }

    @Test
    fun theOwnIdolCommunityShowsItsCommentsAProfileOnTapAndTheMissionNoticeBeforeALike() {
        configAndLogin()
        // StackActivity is told which fragment to show by its class name in the "content" extra.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), StackActivity::class.java)
            .putExtra("content", IdolCommunityFragment::class.java.name)
        val act = Robolectric.buildActivity(StackActivity::class.java, intent).setup().visible().get()
        val list = act.findViewById<RecyclerView>(R.id.rv)
        idleUntil(20_000) { (list.adapter?.itemCount ?: 0) > 2 }
        // Measures and lays out by hand at 1080 x 3000 px so that the RecyclerView creates its row
        // views.
        list.measure(0, 0); list.layout(0, 0, 1080, 3000)
        // Header rows have no tv_nickname, so the first row that has one is a comment.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.tv_nickname) != null }
        val nickname = row.findViewById<TextView>(R.id.tv_nickname).text.toString()
        row.findViewById<View>(R.id.tv_nickname).performClick()
        // The profile opens as an AlertDialog whose title is the tapped nickname.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(R.id.alertTitle)?.text?.toString() == nickname }
        ShadowDialog.getLatestDialog().dismiss()

        // with a mission open, a like shows the mission notice instead
        MissionNoticeDialog.setIsReadyUser(true)
        // With the ready flag set, the like goes to the mission notice.
        row.findViewById<View>(R.id.tv_like).performClick()
        idleUntil { act.supportFragmentManager.findFragmentByTag("mission_notice") != null }
        // Reset right after the wait, so later tests see the flag false.
        MissionNoticeDialog.setIsReadyUser(false)
        // Exactly one notice proves the like opened it a single time.
        assertEquals(1, act.supportFragmentManager.fragments.count { it is MissionNoticeDialog })
    }
}
