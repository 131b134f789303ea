package com.soldelor.ichampclient

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.soldelor.ichampclient.act.MainActivity
import com.soldelor.ichampclient.data.enums.MainTab
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): launches the launcher activity with the server stand-in running,
 * answers the intro as a user would (permissions allowed, tutorial started, login with the account
 * in -Daccount=id:password, default the seeded tester, or -Daccount=kakao, a new member's join steps), or with the app link in -Dlink=<uri>, follows the screens it opens, shows the main
 * screen's tab -Dtab=NAME if given, then prints the visible text of the screen it reaches and writes
 * its PNG to target/screenshots/.
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Read first so the test server exists before the app's first request.
        TestServer.server
        initFirebase()
        // The added ":" guarantees a second part: "kakao" gives an empty password, and parts after
        // the second are dropped. A password containing ':' is cut at that colon.
        val (id, pw) = (System.getProperty("account", "tester:test1234") + ":").split(":")
        // Granted before launch so no permission prompt appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
        // -Dlink=<uri> starts the launcher with that link as a VIEW intent, as tapping the link does
        val link = System.getProperty("link")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
        val screen = startFromIntro(link, id, pw)
        // -Dtab=CHART (a MainTab name) shows that tab of the main screen, as a tap on it would
        System.getProperty("tab")?.let { tab ->
            (screen as? MainActivity)?.selectTab(MainTab.valueOf(tab).ordinal)
            // About 3 s of main looper time to load the tab; the sleeps give background threads
            // real time.
            repeat(30) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) }
        }
        val root = screen.window.decorView
        println("== " + screen.javaClass.name)
        printText(root)
        // At least 1 px, since createBitmap rejects a size of zero.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Named after the activity, so runs that reach the same screen overwrite the file.
        val png = File("target/screenshots/${screen.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: " + png.absolutePath)
    }

    private fun printText(v: View) {
        // A hidden view is skipped together with its whole subtree.
        if (!v.isShown) return
        // A WebView's content is not text, so its URL is printed instead, even when the view is
        // off screen.
        if (v is android.webkit.WebView) println("[web page ${shadowOf(v).lastLoadedUrl}]")
        // Views entirely off screen are skipped.
        if (!v.getGlobalVisibleRect(android.graphics.Rect())) return
        if (v is TextView && v.text.isNotBlank()) println(v.text)
        if (v is ViewGroup) for (i in 0 until v.childCount) printText(v.getChildAt(i))
    }
}
