/*
 * Robolectric tests that drive login, join and account flows from the intro or the side menu
 * through to MainActivity, then check LoginManager's state. They share one test server and the
 * LoginManager singleton, so setUp resets the session before each test and the bias test puts the
 * seeded bias back when it ends. Helpers wait on the main looper with idleUntil, follow activity
 * starts one at a time with open, and read screens through their visible texts. startFromIntro and
 * answerScreens get a steps list, which assertJoined and the first test compare against the
 * expected join screens.
 */
package com.soldelor.ichampclient.act

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.os.AsyncTask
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
import com.soldelor.ichampclient.answerScreens
import com.soldelor.ichampclient.configAndLogin
import com.soldelor.ichampclient.dao.extras.ExtraType
import com.soldelor.ichampclient.dao.extras.Extras
import com.soldelor.ichampclient.startFromIntro
import com.soldelor.ichampclient.util.ExtraUtil
import com.soldelor.ichampclient.util.ServerUtils
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import android.webkit.WebView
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
import org.robolectric.shadows.ShadowToast

/**
 * Accounts from the intro against the server stand-in: a new member's join steps (MBC, Kakao,
 * LINE), the Facebook and Google sign-in screens, a wrong password, a withdrawn member, a stale
 * session, the bias chosen from the side menu, and a giver's profile (a toast for a blocked giver).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class AccountTest {

    @Before
    fun setUp() {
        // Evaluated only so the server object exists before the app sends anything.
        TestServer.server
        initFirebase()
        // Every test starts logged out, whatever a previous test in the same process left in the
        // LoginManager singleton.
        LoginManager.getInstance().sessionExpiredProcess()
        // Granted up front so no permission request interrupts the flows being driven.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun logout() {
        // onIdolLogout is asynchronous; idleUntil waits for the flag that onComplete sets.
        var done = false
        LoginManager.getInstance().onIdolLogout(RuntimeEnvironment.getApplication(), object : com.soldelor.ichampclient.request.Callback<Boolean>() {
            override fun onComplete() { done = true }
        })
        idleUntil { done }
    }

    private fun <T : Activity> open(from: Activity, type: Class<T>): T {
        lateinit var next: android.content.Intent
        // Peeks rather than pops inside the wait, so the intent is consumed only once it exists.
        // The pop on the next line removes it, which lets a later open see the following start.
        idleUntil { shadowOf(from).peekNextStartedActivity()?.also { next = it } != null }
        shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        // setup() runs the lifecycle to resumed and visible() attaches the window, so views lay
        // out and can be clicked.
        return Robolectric.buildActivity(type, next).setup().visible().get()
    }

    private fun texts(v: View): List<String> = when {
        // A hidden view hides its whole subtree, so none of the texts below it are collected.
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The side menu, from the home tab's menu icon. */
    private fun openSideMenu(main: MainActivity): Activity {
        main.selectTab(MainTab.HOME.ordinal)
        // The menu icon may not exist right after the tab switch, hence the wait.
        idleUntil { main.findViewById<View>(R.id.iv_home_menu_a) != null }
        main.findViewById<View>(R.id.iv_home_menu_a).performClick()
        return open(main, BaseFragmentActivity::class.java)
    }

    /** Taps the side menu's row [title]. */
    private fun tapRow(side: Activity, title: Int) {
        // Unlike texts, this walks views whatever their visibility. first throws if no TextView
        // carries the title.
        fun rows(v: View): List<TextView> = if (v is TextView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } }.orEmpty()
        rows(side.window.decorView).first { it.text == side.getString(title) }.performClick()
    }

    /** The intro as far as its login dialog, after the tutorial. */
    private fun introAtLogin(): IntroActivity {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // The tutorial dialog has to be passed through startTutorial before the intro shows its
        // login dialog.
        idleUntil { intro.dialog("tuto")?.dialog?.isShowing == true }
        startTutorial(intro.dialog("tuto")!!.requireDialog())
        idleUntil { intro.dialog("Login")?.view != null }
        return intro
    }

    /**
     * Null when no fragment carries the tag; the snsLogin wait below relies on this to see the
     * dialog close.
     */
    private fun IntroActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** A new member of an SNS [service] went through every join step to the main screen. */
    private fun assertJoined(service: String, last: Activity, steps: List<String>) {
        assertTrue(last is MainActivity)
        // The join screens must appear in exactly this order, each once.
        assertEquals(listOf("terms", "idols", "bias", "nickname"), steps)
        assertEquals(service, LoginManager.getInstance().loginService.name)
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
        // On the second sign-in with the same account, no join screen is asked again.
        assertEquals(emptyList<String>(), steps)
        // the server's ccd is the account's country
        assertEquals("jp", LoginManager.getInstance().ccd)
    }

    @Test
    fun kakaoMemberJoinsThroughTheSameSteps() {
        val steps = mutableListOf<String>()
        // The SNS account is given an empty password.
        assertJoined("KAKAO", startFromIntro(null, "kakao", "", steps), steps)
    }

    @Test
    fun lineMemberSignsInFromTheSideMenuThroughTheSameSteps() {
        val main = startFromIntro(null, "tester", "test1234") as MainActivity
        // Logged out, the side menu's header becomes the login row that is tapped next.
        logout()
        val side = openSideMenu(main)
        tapRow(side, R.string.side_menu_login)
        val steps = mutableListOf<String>()
        assertJoined("LINE", answerScreens(side, "line", "", steps), steps)
    }

    @Test
    fun facebookAndGoogleOpenTheirSignInScreensAndACancelReturnsToTheLogin() {
        // what the Facebook SDK's init provider does on a device
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val intro = introAtLogin()
        // Each pair is a login dialog button and the sign-in activity it must start. Those
        // activities are only started here, never run.
        for ((button, screen) in listOf(R.id.btn_facebook to FacebookActivity::class.java, R.id.btn_google to SignInHubActivity::class.java)) {
            intro.dialog("Login")!!.requireView().findViewById<View>(button).performClick()
            lateinit var asked: android.content.Intent
            // The start is popped inside the wait, so the next loop's wait sees only the next
            // button's start.
            idleUntil { shadowOf(intro).nextStartedActivity?.also { asked = it } != null }
            assertEquals(screen.name, asked.component!!.className)
            // A cancel is fed back as that activity's result, as when the user backs out of it.
            shadowOf(intro).receiveResult(asked, Activity.RESULT_CANCELED, null)
            // The snsLogin dialog must close before the next button is tried.
            idleUntil { intro.dialog("snsLogin") == null }
        }
        // After both cancels the login dialog is still up and nobody is logged in.
        assertTrue(intro.dialog("Login")!!.requireDialog().isShowing)
        assertFalse(LoginManager.getInstance().checkLogin())
    }

    @Test
    fun aTopGiversProfileShowsTheirNicknameAndLevelUnlessTheMemberBlockedThem() {
        // The intro is skipped; MainActivity is built directly after configAndLogin.
        configAndLogin()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // Acts as if the app were opened with a daily-chart-user extra for item 1, which must
        // start the givers' StackActivity.
        ExtraUtil.onExtraInit(main, Extras(ExtraType.DAILYCHART_USER).apply { setItemValue("1") })
        val givers = open(main, StackActivity::class.java)
        // The givers list comes over the network, so the wait allows up to 20 seconds.
        idleUntil(20_000) { "skyfan" in texts(givers.window.decorView) }
        givers.findViewById<View>(R.id.user_profile_view_1).performClick()
        // a fan of the seed, who is no user here: level 1
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).containsAll(listOf("skyfan", "Lv.1")) } }
        // a giver the tester has blocked (seed.json): a toast instead
        val slots = listOf(R.id.tv_user_1_nickname to R.id.user_profile_view_1, R.id.tv_user_2_nickname to R.id.user_profile_view_2, R.id.tv_user_3_nickname to R.id.user_profile_view_3)
        // Finds which of the three slots shows the blocked giver's nickname and taps that slot's
        // profile view; first throws if no slot does.
        givers.findViewById<View>(slots.first { givers.findViewById<TextView>(it.first).text == "haneul_love" }.second).performClick()
        // In the blocked case the result is the block toast, not a profile dialog.
        assertEquals(main.getString(R.string.block_is_block_user), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anIdolListThatFailsInTheCheckAfterLoginShowsTheErrorWhoseRetryGoesOn() {
        configAndLogin()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until startup's background work has finished, so no earlier request runs while the
        // server address below is broken.
        idleUntil(20_000) { (AsyncTask.THREAD_POOL_EXECUTOR as java.util.concurrent.ThreadPoolExecutor).activeCount == 0 }
        // a member without a bias: the check asks for the idol list, and the network fails
        LoginManager.getInstance().member.biasYn = "N"
        // Saved so that the finally block can restore it even if the wait fails.
        val server = System.getProperty(ServerUtils.SERVER_PROPERTY)
        var done = false
        fun retry() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE).text == main.getString(R.string.retry) }
        try {
            // Nothing listens on port 1, so the request fails to connect and the error dialog
            // appears.
            System.setProperty(ServerUtils.SERVER_PROPERTY, "http://localhost:1/")
            LoginManager.getInstance().checkConfigService(main, null) { done = true }
            idleUntil { retry() != null }
        } finally {
            // Restored before retry is tapped, so the retried request reaches the test server and
            // the check can finish.
            System.setProperty(ServerUtils.SERVER_PROPERTY, server)
        }
        retry()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // done turns true only if the check went on after the retry instead of stopping at the
        // error.
        idleUntil { done }
    }

    @Test
    fun wrongMbcPasswordShowsTheLoginError() {
        val intro = introAtLogin()
        val login = intro.dialog("Login")!!
        login.requireView().findViewById<EditText>(R.id.et_id).setText("tester")
        login.requireView().findViewById<EditText>(R.id.et_pw).setText("wrong")
        login.requireView().findViewById<View>(R.id.btn_login).performClick()
        val error = intro.getString(R.string.toast_login_fail)
        // The error is looked for inside the login dialog's window, not in a toast.
        idleUntil { error in texts(login.requireDialog().window!!.decorView) }
        assertFalse(LoginManager.getInstance().checkLogin())
    }

    @Test
    fun withdrawnMemberIsLoggedOutAtTheMainScreen() {
        val main = startFromIntro(null, "leaver", "test0000")
        assertTrue(main is MainActivity)
        val left = main.getString(R.string.withdraw_fail_login)
        // first throws unless a showing alert carries the withdrawn-member message.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .first { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == left }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the message must lead back to IntroActivity, with nobody logged in.
        open(main, IntroActivity::class.java)
        assertFalse(LoginManager.getInstance().checkLogin())
    }

    @Test
    fun staleSessionLogsInAgainAtTheIntro() {
        assertTrue(startFromIntro(null, "tester", "test1234") is MainActivity)
        // Kept so the new session can be told apart from the old one.
        val stale = LoginManager.getInstance().member.sessionId
        // the server forgets the session; the app keeps it
        var done = false
        // Logs the session out on the server only; the app's stored member and session id stay as
        // they were.
        Comm.req(Comm.svc.logout()) { _, _ -> done = true }
        idleUntil { done }
        // A wrong password is passed, yet the flow must reach MainActivity with a session id
        // different from the one the server forgot.
        assertTrue(startFromIntro(null, "tester", "wrong") is MainActivity)
        assertTrue(LoginManager.getInstance().member.sessionId != stale)
    }

    @Test
    fun biasChosenFromTheSideMenuShowsOnTheChart() {
        val main = startFromIntro(null, "tester", "test1234") as MainActivity
        main.selectTab(MainTab.CHART.ordinal)
        // Null until the chart fragment and its bias bar exist; otherwise this is the text of that
        // bar's name view.
        fun biasRow(): String? = main.supportFragmentManager.fragments.firstOrNull { it is MainChartTabFragment }?.view
            ?.findViewById<View>(R.id.layoutBias)?.findViewById<TextView>(R.id.tvName)?.text?.toString()
        idleUntil { biasRow() == "Haneul" }

        val side = openSideMenu(main)
        tapRow(side, R.string.my_bias_select_navi_title)
        // the home page, moved on from, is loaded again once the bias is saved (REFRESH_HOME)
        val home = main.findViewById<WebView>(R.id.webview)
        val homeUrl = shadowOf(home).lastLoadedUrl
        // Blanking the page means the later wait for homeUrl proves a fresh load rather than the
        // old one.
        home.loadUrl("about:blank")

        val biasScreen = open(side, StackActivity::class.java)
        idleUntil { "Haneul" in texts(biasScreen.window.decorView) }
        biasScreen.findViewById<View>(R.id.btn_edit).performClick()
        val select = open(biasScreen, StackActivity::class.java)
        clickIdol(select.window.decorView, "Minseo")
        select.findViewById<View>(R.id.btn_next).performClick()
        assertTrue(select.isFinishing)
        // Robolectric does not deliver activity results by itself, so the selection screen's
        // result is handed to the bias screen by hand.
        shadowOf(biasScreen).receiveResult(select.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        try {
            clickIdol(biasScreen.window.decorView, "Minseo")
            biasScreen.onBackPressed()
            idleUntil { biasScreen.isFinishing }
            idleUntil { shadowOf(home).lastLoadedUrl == homeUrl }
            main.selectTab(MainTab.CHART.ordinal)
            // The chart may take up to 15 seconds to show the new bias.
            idleUntil(15_000) { biasRow() == "Minseo" }
        } finally {
            // the seeded bias back, for the other tests
            var done = false
            // Puts the seeded bias, idol 1, back whatever the test's outcome, because later tests
            // expect it.
            com.soldelor.ichampclient.request.RequestExecute.onRequestCallback(main, com.soldelor.ichampclient.request.RequestProcotols.MY_IDOL_PUT,
                mapOf("idol_ids" to "[1]", "bias_id" to 1), object : com.soldelor.ichampclient.request.Callback<com.soldelor.ichampclient.data.app.Success>() {
                    override fun onComplete() { done = true }
                })
            idleUntil { done }
        }
    }
}
