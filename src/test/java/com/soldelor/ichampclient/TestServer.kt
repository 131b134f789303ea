package com.soldelor.ichampclient

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.soldelor.ichampclient.act.IntroActivity
import com.soldelor.ichampclient.act.StackActivity
import com.soldelor.ichampclient.frag.login.LoginTermsFragment
import com.soldelor.ichampclient.frag.menu.MyIdolBiasFragment
import com.soldelor.ichampclient.frag.menu.MyIdolSelectFragment
import com.soldelor.ichampclient.logic.dlg.NicknameSettingDlg
import backend.StandInServer
import com.google.firebase.FirebaseApp
import com.soldelor.ichampclient.dao.member.Member
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.manager.PreferenceManager
import com.soldelor.ichampclient.request.Callback
import com.soldelor.ichampclient.util.ServerUtils
import org.robolectric.Robolectric
import com.soldelor.ichampclient.request.RequestExecute
import com.soldelor.ichampclient.request.RequestProcotols
import com.soldelor.ichampclient.util.ConfigStore
import com.soldelor.ichampclient.dao.app.Config as AppConfig
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The server stand-in for the tests, started once per Robolectric sandbox on a free port; the
 * app's server setting points at it before the app's network code first runs.
 */
object TestServer {
    /**
     * Port 0 lets the system pick a free port. The property is set inside the lazy initializer, so
     * reading `server` once is enough to start the server and set the property.
     */
    val server: StandInServer by lazy {
        StandInServer.start(0).also { System.setProperty(ServerUtils.SERVER_PROPERTY, it.url()) }
    }
}

/** What Firebase's init provider does on a device before the app runs; Robolectric starts no provider. */
fun initFirebase() {
    val app = RuntimeEnvironment.getApplication()
    // A second initializeApp for the default app throws, so it runs only while the sandbox has no
    // Firebase app yet.
    if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
}

/** Runs the main looper until done() holds: network answers arrive on it. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // If done() already holds, this returns at once without running the looper.
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // The main looper is paused under Robolectric, so posted answers run only here. The sleep
        // gives background network threads time to post them.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** The intro tutorial as a user ends it: swipes to the last page and taps its start button. */
fun startTutorial(tutorial: Dialog) {
    val pager = tutorial.findViewById<ViewPager>(R.id.pager)
    // This jumps straight to the last page. The idle lets the pager lay out and attach that page,
    // so its button exists.
    pager.currentItem = pager.adapter!!.count - 1
    // Every attached page must contain R.id.btn_start, or findViewById gives null and this throws.
    // The first one set VISIBLE is tapped, so only the last page may show it.
    shadowOf(Looper.getMainLooper()).idle()
    (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.btn_start) }.first { it.visibility == View.VISIBLE }.performClick()
}

/** A member who has been through the intro before (permissions, tutorial), signed in as the seeded tester. */
fun signInTester() {
    // Read only to start the server and set its address before any login request.
    TestServer.server
    initFirebase()
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
    PreferenceManager.getInstance().putBoolean("SH_SHOW_TUTORIAL", true)
    loginTester()
}

/** Logs the seeded tester in through the MBC login, as the login dialog does. */
fun loginTester() {
    // done is set only on success. A failed login never sets it, so this fails with "timed out"
    // after 30 s.
    var done = false
    LoginManager.getInstance().onMBCwithIdolLogin("tester", "test1234", object : Callback<Member>() {
        override fun onSuccess(result: Member?) { done = true }
    }, RuntimeEnvironment.getApplication())
    idleUntil(30_000) { done }
}

/** The texts of the views shown under v. */
fun texts(v: View): List<String> = when {
    // isShown also checks every ancestor and that the view is in a window, so a detached view
    // gives an empty list.
    !v.isShown -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** Starts the activity of the intent, then each screen it opens in turn, until one is `done`; gives that one. */
fun follow(intent: Intent, done: (Activity) -> Boolean): Activity =
    follow(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get(), done)

/** Starts the activities that `first` starts, one after the other, as time passes, until one is `done`; gives that one. */
fun follow(first: Activity, done: (Activity) -> Boolean): Activity {
    // Each pass advances the clock 100 ms, then builds the activity the current screen last asked
    // for. done is checked only after that, never before the first pass.
    var screen = first
    idleUntil(20_000) {
        // the main screen routes what it was started with after a delay: let the clock run
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // nextStartedActivity removes the intent from the queue, so each is built once. Intents
        // without a component are dropped.
        shadowOf(screen).nextStartedActivity?.takeIf { it.component != null }?.let {
            @Suppress("UNCHECKED_CAST")
            screen = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().visible().get()
        }
        done(screen)
    }
    return screen
}

/** Opens a link as a tap on it does (a VIEW intent to the launcher) and follows the screens it opens until one is `done`. */
fun openLink(link: String, done: (Activity) -> Boolean): Activity =
    follow(Robolectric.buildActivity(IntroActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get(), done)

/**
 * The app from its launcher (with [link], a VIEW intent, if given) as a user goes through it:
 * the tutorial started, the login dialog answered with [id] and [pw] (id "kakao" or "line": that button), a new member's join steps
 * answered (terms accepted, [idols] chosen with the first as bias, [nickname]); follows the
 * screens it opens until none opens for 5 seconds (at most a minute) and returns the last one.
 * The join steps answered are added to [steps].
 */
fun startFromIntro(link: Intent?, id: String, pw: String, steps: MutableList<String> = mutableListOf(),
                   idols: List<String> = listOf("Haneul", "Minseo"), nickname: String = id + "Nick"): Activity =
    answerScreens(Robolectric.buildActivity(IntroActivity::class.java, link).setup().get(), id, pw, steps, idols, nickname)

/** As [startFromIntro], from the screen [first]. */
fun answerScreens(first: Activity, id: String, pw: String, steps: MutableList<String> = mutableListOf(),
                  idols: List<String> = listOf("Haneul", "Minseo"), nickname: String = id + "Nick"): Activity {
    var screen: Activity = first
    // Each dialog or fragment instance is answered once: Set.add returns false for one already
    // answered. add is the last condition, so nothing is marked before it can be answered.
    val answered = mutableSetOf<Any>()
    // end is the quiet deadline, renewed whenever a screen starts or a result comes back. last
    // caps the whole run at 60 s. Neither deadline fails the run: the caller checks the screen
    // returned.
    var end = System.currentTimeMillis() + 5_000
    val last = System.currentTimeMillis() + 60_000
    while (System.currentTimeMillis() < minOf(end, last)) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(50)
        val dialogs = (screen as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().filterIsInstance<DialogFragment>()
        dialogs.firstOrNull { it.tag == "tuto" && it.dialog?.isShowing == true && answered.add(it) }?.let { startTutorial(it.requireDialog()) }
        dialogs.firstOrNull { it.tag == "Login" && it.view != null && answered.add(it) }?.view?.let {
            // return@let leaves after the SNS button, so the id and password fields stay
            // untouched.
            if (id == "kakao") return@let it.findViewById<View>(R.id.btn_kakao).performClick()
            if (id == "line") return@let it.findViewById<View>(R.id.btn_line).performClick()
            it.findViewById<EditText>(R.id.et_id).setText(id)
            it.findViewById<EditText>(R.id.et_pw).setText(pw)
            it.findViewById<View>(R.id.btn_login).performClick()
        }
        // The nickname dialog is found by its type, not by a tag.
        dialogs.filterIsInstance<NicknameSettingDlg>().firstOrNull { it.view != null && answered.add(it) }?.let {
            steps += "nickname"
            it.binding.etNickname.setText(nickname)
            it.binding.pageTitle.ivAction.performClick()
        }
        val step = (screen as? StackActivity)?.contentFragment
        if (step?.view != null && answered.add(step)) when (step) {
            is LoginTermsFragment -> {
                steps += "terms"
                step.requireView().findViewById<CheckBox>(R.id.cb_terms_agree).isChecked = true
                step.requireView().findViewById<View>(R.id.btn_terms_confirm).performClick()
            }
            is MyIdolSelectFragment -> {
                steps += "idols"
                idols.forEach { clickIdol(step.requireView(), it) }
                step.requireView().findViewById<View>(R.id.btn_next).performClick()
            }
            is MyIdolBiasFragment -> {
                steps += "bias"
                // idols[0] is the bias. An empty idols list throws here.
                clickIdol(step.requireView(), idols[0])
                step.requireView().findViewById<View>(R.id.btn_start).performClick()
            }
            else -> answered.remove(step)
        }
        // A pass with no new activity leaves end unchanged, so 5 quiet seconds end the loop.
        val next = shadowOf(screen).nextStartedActivity ?: continue
        if (next.component == null) continue
        @Suppress("UNCHECKED_CAST")
        val started = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().visible().get()
        // a sign-in screen that answers at once hands its result back to the screen that asked
        if (started.isFinishing && shadowOf(started).resultIntent != null) shadowOf(screen).receiveResult(next, shadowOf(started).resultCode, shadowOf(started).resultIntent)
        else screen = started
        end = System.currentTimeMillis() + 5_000
    }
    return screen
}

/** Taps the idol named [name] in a list or grid of idols (its R.id.layout_idol where the row has one). */
fun clickIdol(root: View, name: String) {
    // Runs pending layout so the list has its rows before the search.
    shadowOf(Looper.getMainLooper()).idle()
    // A row is a ViewGroup whose direct parent is a RecyclerView. The search does not go into a
    // row, so a list nested in a row is not searched.
    fun rows(v: View): List<View> = if (v is ViewGroup && v.parent is androidx.recyclerview.widget.RecyclerView) listOf(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } }.orEmpty()
    // contains is a substring match, so the first row whose name includes `name` wins. If none
    // matches, this throws.
    val row = rows(root).first { it.findViewById<TextView>(R.id.tv_idol_name)?.text?.contains(name) == true }
    (row.findViewById<View>(R.id.layout_idol) ?: row).performClick()
}

/** What the intro leaves behind for the main screen: the stored app config and the seeded tester logged in. */
fun configAndLogin() {
    // Starts the server and sets its address before the config request.
    TestServer.server
    initFirebase()
    var config: AppConfig? = null
    // Only onSuccess sets config. A failed request makes the wait below time out after the default
    // 10 s.
    RequestExecute.onRequestCallback(RuntimeEnvironment.getApplication(), RequestProcotols.S3_CONFIG, null, object : Callback<AppConfig>() {
        override fun onSuccess(result: AppConfig?) { config = result }
    })
    idleUntil { config != null }
    ConfigStore.saveConfig(config)
    loginTester()
}

/** The row of a list (a RecyclerView's child) under [root] that shows [text]. */
fun listRow(root: View, text: String): View? = if (root.parent is androidx.recyclerview.widget.RecyclerView && text in texts(root)) root
    else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listRow(g.getChildAt(it), text) } }
