package com.soldelor.ichampclient.act

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.clickIdol
import com.soldelor.ichampclient.data.enums.MainTab
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.initFirebase
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.logic.chart.MainChartTabFragment
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.startFromIntro
import com.soldelor.ichampclient.startTutorial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * Accounts from the intro against the server stand-in: a new member's join steps, a wrong
 * password, a withdrawn member, a stale session, and the bias chosen from the side menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class AccountTest {

    @Before
    fun setUp() {
        TestServer.server
        initFirebase()
        LoginManager.getInstance().sessionExpiredProcess()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun logout() {
        var done = false
        LoginManager.getInstance().onIdolLogout(RuntimeEnvironment.getApplication(), object : com.soldelor.ichampclient.request.Callback<Boolean>() {
            override fun onComplete() { done = true }
        })
        idleUntil { done }
    }

    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        lateinit var next: android.content.Intent
        idleUntil { shadowOf(from).peekNextStartedActivity()?.also { next = it } != null }
        shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().visible().get()
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun newMemberJoinsOnceAndSignsInAgainWithoutBeingAsked() {
        val steps = mutableListOf<String>()
        assertTrue(startFromIntro(null, "fan2", "test5678", steps) is MainActivity)
        assertEquals(listOf("terms", "idols", "bias", "nickname"), steps)
        assertEquals("fan2Nick", LoginManager.getInstance().member.nickname)

        logout()
        steps.clear()
        assertTrue(startFromIntro(null, "fan2", "test5678", steps) is MainActivity)
        assertEquals(emptyList<String>(), steps)
        // the server's ccd is the account's country
        assertEquals("jp", LoginManager.getInstance().ccd)
    }

    @Test
    fun kakaoMemberJoinsThroughTheSameSteps() {
        val steps = mutableListOf<String>()
        assertTrue(startFromIntro(null, "kakao", "", steps) is MainActivity)
        assertEquals(listOf("terms", "idols", "bias", "nickname"), steps)
        assertEquals("KAKAO", LoginManager.getInstance().loginService.name)
    }

    @Test
    fun wrongMbcPasswordShowsTheLoginError() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        fun dialog(tag: String) = intro.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
        idleUntil { dialog("tuto")?.dialog?.isShowing == true }
        startTutorial(dialog("tuto")!!.requireDialog())
        idleUntil { dialog("Login")?.view != null }
        val login = dialog("Login")!!
        login.requireView().findViewById<EditText>(R.id.et_id).setText("tester")
        login.requireView().findViewById<EditText>(R.id.et_pw).setText("wrong")
        login.requireView().findViewById<View>(R.id.btn_login).performClick()
        val error = intro.getString(R.string.toast_login_fail)
        idleUntil { error in texts(login.requireDialog().window!!.decorView) }
        assertFalse(LoginManager.getInstance().checkLogin())
    }

    @Test
    fun withdrawnMemberIsLoggedOutAtTheMainScreen() {
        val main = startFromIntro(null, "leaver", "test0000")
        assertTrue(main is MainActivity)
        val left = main.getString(R.string.withdraw_fail_login)
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .first { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == left }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        open(main, IntroActivity::class.java)
        assertFalse(LoginManager.getInstance().checkLogin())
    }

    @Test
    fun staleSessionLogsInAgainAtTheIntro() {
        assertTrue(startFromIntro(null, "tester", "test1234") is MainActivity)
        val stale = LoginManager.getInstance().member.sessionId
        // the server forgets the session; the app keeps it
        var done = false
        Comm.req(Comm.svc.logout()) { _, _ -> done = true }
        idleUntil { done }
        assertTrue(startFromIntro(null, "tester", "wrong") is MainActivity)
        assertTrue(LoginManager.getInstance().member.sessionId != stale)
    }

    @Test
    fun biasChosenFromTheSideMenuShowsOnTheChart() {
        val main = startFromIntro(null, "tester", "test1234") as MainActivity
        main.selectTab(MainTab.CHART.ordinal)
        fun biasRow(): String? = main.supportFragmentManager.fragments.firstOrNull { it is MainChartTabFragment }?.view
            ?.findViewById<View>(R.id.layoutBias)?.findViewById<TextView>(R.id.tvName)?.text?.toString()
        idleUntil { biasRow() == "Haneul" }

        main.selectTab(MainTab.HOME.ordinal)
        idleUntil { main.findViewById<View>(R.id.iv_home_menu_a) != null }
        main.findViewById<View>(R.id.iv_home_menu_a).performClick()
        val side = open(main, BaseFragmentActivity::class.java)
        val myBias = side.getString(R.string.my_bias_select_navi_title)
        fun rows(v: View): List<TextView> = if (v is TextView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } }.orEmpty()
        rows(side.window.decorView).first { it.text == myBias }.performClick()

        val biasScreen = open(side, StackActivity::class.java)
        idleUntil { "Haneul" in texts(biasScreen.window.decorView) }
        biasScreen.findViewById<View>(R.id.btn_edit).performClick()
        val select = open(biasScreen, StackActivity::class.java)
        clickIdol(select.window.decorView, "Minseo")
        select.findViewById<View>(R.id.btn_next).performClick()
        assertTrue(select.isFinishing)
        shadowOf(biasScreen).receiveResult(select.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        try {
            clickIdol(biasScreen.window.decorView, "Minseo")
            biasScreen.onBackPressed()
            idleUntil { biasScreen.isFinishing }
            main.selectTab(MainTab.CHART.ordinal)
            idleUntil(15_000) { biasRow() == "Minseo" }
        } finally {
            // the seeded bias back, for the other tests
            var done = false
            com.soldelor.ichampclient.request.RequestExecute.onRequestCallback(main, com.soldelor.ichampclient.request.RequestProcotols.MY_IDOL_PUT,
                mapOf("idol_ids" to "[1]", "bias_id" to 1), object : com.soldelor.ichampclient.request.Callback<com.soldelor.ichampclient.data.app.Success>() {
                    override fun onComplete() { done = true }
                })
            idleUntil { done }
        }
    }
}
