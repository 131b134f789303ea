/*
 * Drives IntroActivity under Robolectric from launch, through the permission screen, the tutorial
 * dialog and the login dialog, to the start of MainActivity, with TestServer's seeded state
 * answering every request. setUp drops any signed-in member so each test starts as a new process
 * would. tearDown puts back the minimum app version that the version test raises. passPermissions
 * is the shared first step: it runs the permission screen that the intro started for a result,
 * then hands that result back so the intro goes on.
 */
package com.soldelor.ichampclient.act

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonObject
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.libs.LoginManager
import com.soldelor.ichampclient.initFirebase
import com.soldelor.ichampclient.startTutorial
import com.soldelor.ichampclient.manager.PreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start: from the launcher through the intro's steps against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    /**
     * The first entry of the seed's config versionList, read afresh each time; the tests change
     * minAppVersion on this object in place.
     */
    private val version get() = TestServer.server.state.seed.getAsJsonObject("config").getAsJsonArray("versionList")[0] as JsonObject

    @Before
    fun setUp() {
        // Read only so the server exists before any screen is built; the value is not used.
        TestServer.server
        initFirebase()
        // a new process: no member in memory from an earlier test
        LoginManager.getInstance().sessionExpiredProcess()
    }

    @After
    fun tearDown() {
        // Runs after every test, passed or failed, so the 99.0.0 set by the version test does not
        // reach later tests.
        version.addProperty("minAppVersion", "1.0.0")
    }

    /**
     * A dialog fragment of the intro found by its tag, or null while none is added, which the idle
     * loops read as not yet.
     */
    private fun IntroActivity.dialog(tag: String): DialogFragment? =
        supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** The permission screen, with marketing push declined and the permissions granted. */
    private fun passPermissions(intro: IntroActivity) {
        // The next started activity is taken off the shadow's queue; the assertion fails if the
        // intro started anything else first.
        val request = shadowOf(intro).nextStartedActivityForResult
        assertEquals(PermissionCheckActivity::class.java.name, request.intent.component!!.className)
        // Built from the intent the intro sent, so the screen gets the same extras.
        val screen = Robolectric.buildActivity(PermissionCheckActivity::class.java, request.intent).setup().get()
        screen.findViewById<CheckBox>(R.id.checkMarketingAllow).isChecked = false
        // Granted before the confirm click, so the click finds both permissions held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
        screen.findViewById<View>(R.id.btnConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // RESULT_OK goes back to the intro as if the permission screen had returned, and only then
        // does the intro carry on.
        shadowOf(intro).receiveResult(request.intent, Activity.RESULT_OK, null)
    }

    @Test
    fun firstStartGoesThroughConsentTutorialAndLoginToMain() {
        // the day's first visit of the member, whatever other tests did before
        TestServer.server.state.member("tester")?.rewardDay = ""
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        passPermissions(intro)

        idleUntil { intro.dialog("tuto")?.dialog?.isShowing == true }
        // the choice made on the permission screen was sent and cleared
        idleUntil { PreferenceManager.getInstance().getString("MARKETING_ALLOW", "").isEmpty() }
        // The login dialog is expected only after the tutorial has been passed.
        startTutorial(intro.dialog("tuto")!!.requireDialog())

        idleUntil { intro.dialog("Login")?.view != null }
        val login = intro.dialog("Login")!!.requireView()
        login.findViewById<EditText>(R.id.et_id).setText("tester")
        login.findViewById<EditText>(R.id.et_pw).setText("test1234")
        login.findViewById<View>(R.id.btn_login).performClick()

        // Peeked rather than taken, so the launch stays queued for the next line to read its
        // extras.
        idleUntil { shadowOf(intro).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        val main = shadowOf(intro).nextStartedActivity
        // the daily reward was given to the new login
        assertEquals("Y", main.getStringExtra("isConnectionReward"))
        // the choice sent before sign-in is the member's marketing switch
        assertEquals("N", TestServer.server.state.member("tester").push["contentsPushYn"].asString)
        // By the time main starts, the login dialog has been removed.
        assertNull(intro.dialog("Login"))
    }

    @Test
    fun minimumVersionAboveTheAppStopsAtTheUpdateNotice() {
        // Above any app version, so the version check has to block; tearDown resets it.
        version.addProperty("minAppVersion", "99.0.0")
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        passPermissions(intro)

        // The update notice is a plain dialog and not a tagged fragment, so it is found through
        // ShadowDialog.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(intro.getString(R.string.version_description), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // Two seconds of main-looper time let delayed steps run, so the checks below would catch a
        // late tutorial or a late start of main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(intro.dialog("tuto"))
        // Drains every queued start until null; none of them may be MainActivity.
        assertTrue(generateSequence { shadowOf(intro).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name })
    }
}
