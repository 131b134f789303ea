package com.soldelor.ichampclient

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backend.StandInServer
import com.google.firebase.FirebaseApp
import com.soldelor.ichampclient.dao.member.Member
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.request.Callback
import com.soldelor.ichampclient.util.ServerUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

/** Logs in the seeded member as the app's login does, and waits for it. */
fun loginTester() {
    var done = false
    LoginManager.getInstance().onMBCwithIdolLogin("tester", "test1234", object : Callback<Member>() {
        override fun onSuccess(result: Member?) { done = true }
    }, RuntimeEnvironment.getApplication())
    idleUntil { done }
}

/** The texts a view shows, in the order they stand. */
fun texts(v: View): List<String> = when {
    !v.isShown -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** The intro tutorial as a user ends it: swipes to the last page and taps its start button. */
fun startTutorial(tutorial: Dialog) {
    val pager = tutorial.findViewById<ViewPager>(R.id.pager)
    pager.currentItem = pager.adapter!!.count - 1
    shadowOf(Looper.getMainLooper()).idle()
    (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.btn_start) }.first { it.visibility == View.VISIBLE }.performClick()
}
