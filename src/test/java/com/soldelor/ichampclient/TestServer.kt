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
import androidx.viewpager.widget.ViewPager
import backend.StandInServer
import com.google.firebase.FirebaseApp
import com.soldelor.ichampclient.act.IntroActivity
import com.soldelor.ichampclient.dao.member.Member
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.manager.PreferenceManager
import com.soldelor.ichampclient.request.Callback
import com.soldelor.ichampclient.util.ServerUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The server stand-in for the tests, started once per Robolectric sandbox on a free port; the
 * app's server setting points at it before the app's network code first runs.
 */
object TestServer {
    val server: StandInServer by lazy {
        StandInServer.start(0).also { System.setProperty(ServerUtils.SERVER_PROPERTY, it.url()) }
    }
}

/** What Firebase's init provider does on a device before the app runs; Robolectric starts no provider. */
fun initFirebase() {
    val app = RuntimeEnvironment.getApplication()
    if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
}

/** Runs the main looper until done() holds: network answers arrive on it. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** The intro tutorial as a user ends it: swipes to the last page and taps its start button. */
fun startTutorial(tutorial: Dialog) {
    val pager = tutorial.findViewById<ViewPager>(R.id.pager)
    pager.currentItem = pager.adapter!!.count - 1
    shadowOf(Looper.getMainLooper()).idle()
    (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.btn_start) }.first { it.visibility == View.VISIBLE }.performClick()
}

/** A member who has been through the intro before: permissions given, tutorial seen, logged in as the seeded tester. */
fun signInTester() {
    val app = RuntimeEnvironment.getApplication()
    TestServer.server
    initFirebase()
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
    PreferenceManager.getInstance().putBoolean("SH_SHOW_TUTORIAL", true)
    var done = false
    LoginManager.getInstance().onMBCwithIdolLogin("tester", "test1234", object : Callback<Member>() {
        override fun onSuccess(result: Member?) { done = true }
    }, app)
    idleUntil { done }
}

/** The texts on screen under v. */
fun texts(v: View): List<String> = when {
    !v.isShown -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** Starts the activities that `first` starts, one after the other, as time passes, until one is `done`; gives that one. */
fun follow(first: Activity, done: (Activity) -> Boolean): Activity {
    var screen = first
    idleUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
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
