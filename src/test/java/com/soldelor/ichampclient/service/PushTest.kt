/*
 * Exercises the push services and the push settings screens under Robolectric for the tester
 * signed in by setUp. It checks their effects on TestServer's state and on the shadow
 * NotificationManager. Push messages are handed straight to onMessageReceived of services built
 * with Robolectric.buildService, and posted notifications are read back through notifications. A
 * tapped notification is followed until the vote's title shows. Server-side effects, such as the
 * stored push token and the push flags, are awaited with idleUntil because those uploads run
 * asynchronously.
 */
package com.soldelor.ichampclient.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import com.google.firebase.messaging.RemoteMessage
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.act.StackActivity
import com.soldelor.ichampclient.frag.menu.PushFragment
import com.soldelor.ichampclient.follow
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.texts
import com.soldelor.ichampclient.logic.my.NotificationSettingActivity
import com.soldelor.ichampclient.manager.PreferenceManager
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

/** Pushes received and tapped, the device's token at the server, and the older push settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class PushTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read lists the notifications posted up to that moment, not a snapshot.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @Before
    fun setUp() = signInTester()

    @Test
    fun tappingAVotePushEndsOnThatVotesDetail() {
        // The second vote of the first vote group in the server's seed, so its id and title match
        // what the server returns for it.
        val vote = TestServer.server.state.seed.getAsJsonArray("voteGroups")[0].asJsonObject.getAsJsonArray("votes")[1].asJsonObject
        // The data fields carry JSON strings. noti_contents gives the shown title and body, and
        // extras gives the VOTE type and the vote's id, as both vote_id and item_value.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("noti_contents", """{"title":"Vote now","body":"${vote["title"].asString}"}""")
            .addData("extras", """{"type":"VOTE","vote_id":"${vote["id"].asString}","item_value":"${vote["id"].asString}"}""")
            .build()
        Robolectric.buildService(IFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

        // single() fails the test unless exactly one notification was posted; savedIntent is the
        // intent that the notification's content PendingIntent starts on a tap.
        val tap = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals("com.soldelor.ichampclient.push.normal", tap.action)
        follow(tap) { it is BaseFragmentActivity && vote["title"].asString in texts(it.window.decorView) }
    }

    @Test
    fun aNewTokenIsStoredForTheMemberAndReplacesTheOld() {
        val service = Robolectric.buildService(IFirebaseMessagingService::class.java).create().get()
        // Each new token is expected at the server on the tester's member; waiting for token-2
        // afterwards shows that the second call overwrote the first.
        service.onNewToken("token-1")
        idleUntil { TestServer.server.state.member("tester").pushToken == "token-1" }
        service.onNewToken("token-2")
        idleUntil { TestServer.server.state.member("tester").pushToken == "token-2" }
    }

    @Test
    fun aSwitchTurnedOffInTheOlderSettingsIsOffInTheNewest() {
        // Opens PushFragment inside StackActivity through the "content" extra, which holds the
        // fragment's class name.
        val older = Robolectric.buildActivity(StackActivity::class.java, Intent(app, StackActivity::class.java).putExtra("content", PushFragment::class.java.name)).setup().visible().get()
        val contents = older.findViewById<SwitchCompat>(R.id.push_alarm_contents)
        // Turns the switch on first if needed and waits for the server to record Y, so the click
        // after it is always a change from on to off.
        if (!contents.isChecked) {
            contents.performClick()
            idleUntil { TestServer.server.state.member("tester").push["contentsPushYn"].asString == "Y" }
        }
        contents.performClick()
        idleUntil { TestServer.server.state.member("tester").push["contentsPushYn"].asString == "N" }

        val newest = Robolectric.buildActivity(NotificationSettingActivity::class.java).setup().visible().get()
        // the settings have loaded once the service switch, on by default, shows on
        idleUntil { newest.findViewById<SwitchCompat>(R.id.swService).isChecked }
        // The contents switch turned off on the older screen must show as an unchecked
        // swMarketting on the newest screen.
        assertFalse(newest.findViewById<SwitchCompat>(R.id.swMarketting).isChecked)
    }

    @Test
    fun aGcmMessageWithTheAlarmSwitchOffPostsNothing() {
        val data = Bundle().apply {
            putString("message", """{"noti_contents":{"title":"Vote now","body":"Best vocal"},"extras":{"type":"VOTE","vote_id":"12"}}""")
        }
        val gcm = Robolectric.buildService(IGcmListenerService::class.java).create().get()
        // The alarm preference is read as each message arrives. The same data posts nothing while
        // it is false and posts a notification once it is true, with no idling in between.
        PreferenceManager.getInstance().putBoolean(PushFragment.KEY_PUSH_ALARM, false)
        gcm.onMessageReceived("sender", data)
        assertTrue(notifications.isEmpty())
        PreferenceManager.getInstance().putBoolean(PushFragment.KEY_PUSH_ALARM, true)
        gcm.onMessageReceived("sender", data)
        assertFalse(notifications.isEmpty())
    }
}
