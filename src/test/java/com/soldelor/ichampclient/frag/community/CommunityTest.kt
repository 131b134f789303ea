package com.soldelor.ichampclient.frag.community

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.MainActivity
import com.soldelor.ichampclient.configAndLogin
import com.soldelor.ichampclient.dao.comment.Comment
import com.soldelor.ichampclient.dao.member.LoginService
import com.soldelor.ichampclient.dao.member.Member
import com.soldelor.ichampclient.data.enums.MainTab
import com.soldelor.ichampclient.frag.comment.ViewCommentBottomLayout
import com.soldelor.ichampclient.frag.comment.ViewCommentLayout
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.request.Callback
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

    private fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    @Test
    fun aNewCommentComesFirstUnderNewestAndALikeMovesItUpUnderPopular() {
        configAndLogin()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.selectTab(MainTab.COMMUNITY.ordinal)
        lateinit var page: View
        idleUntil(20_000) {
            page = main.supportFragmentManager.fragments.firstOrNull { it is CommunityFragment }?.view ?: return@idleUntil false
            (page.findViewById<ListView>(R.id.list).adapter?.count ?: 0) > 0
        }
        val list = page.findViewById<ListView>(R.id.list)
        fun contents() = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Comment).content }
        val bottom = find(page, ViewCommentBottomLayout::class.java)!!
        val (older, newer) = listOf("older " + System.nanoTime(), "newer " + System.nanoTime())
        for (text in listOf(older, newer)) {
            find(bottom, EditText::class.java)!!.setText(text)
            (bottom.getChildAt(2) as TextView).performClick()
            idleUntil { contents().firstOrNull() == text }
        }
        assertTrue(contents().toString(), contents().take(2) == listOf(newer, older))

        // another member likes the older comment
        var signedIn = false
        LoginManager.getInstance().onIdolLogin(LoginService.KAKAO, "liker" + System.nanoTime(), "token", object : Callback<Member>() {
            override fun onComplete() { signedIn = true }
        }, main, true, null)
        idleUntil { signedIn }
        val row = list.adapter.getView(contents().indexOf(older), null, list) as LinearLayout
        row.getChildAt(2).performClick()
        idleUntil { (list.adapter.getItem(contents().indexOf(older)) as Comment).likeCnt == 1 }

        val header = find(page, ViewCommentLayout::class.java)!!
        (0 until header.childCount).map { header.getChildAt(it) as TextView }.first { it.text == main.getString(R.string.comment_order_like) }.performClick()
        idleUntil { contents().indexOf(older) in 0 until contents().indexOf(newer) }
    }
}
