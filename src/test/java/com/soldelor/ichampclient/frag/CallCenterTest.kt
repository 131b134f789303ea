package com.soldelor.ichampclient.frag

import android.Manifest
import android.content.ClipboardManager
import android.os.AsyncTask
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.act.StackActivity
import com.soldelor.ichampclient.dialog.RecordDialog
import com.soldelor.ichampclient.dialog.ShareUrlDialog
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.openLink
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.util.ToolbarItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.util.concurrent.ThreadPoolExecutor

/** The call center, from its link, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class CallCenterTest {

    @Test
    fun anAnswerRecordedAndUploadedIsListedWithTheCall() {
        signInTester()
        // Granted before the screen opens, so the record button meets no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = openLink("idolchamp://call?call_id=1") {
            it is StackActivity && it.findViewById<TextView>(R.id.callcenter_time_txt)?.text?.isNotEmpty() == true
        }
        screen.findViewById<View>(R.id.btn_record).performClick()
        // Waits until the latest dialog is a RecordDialog and is showing.
        idleUntil { ShadowDialog.getLatestDialog() is RecordDialog && ShadowDialog.getLatestDialog().isShowing }
        val record = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_record)
        record.performClick()
        record.performClick()
        // the microphone's part: Robolectric's recorder writes no sound into the recording's file
        File(screen.cacheDir, "call1.mp3").writeBytes(ByteArray(2048) { it.toByte() })

        // The nanoTime suffix makes the answer unique, so text left from an earlier run cannot
        // pass the list check.
        val answer = "Sing the debut song " + System.nanoTime()
        screen.findViewById<EditText>(R.id.edit_call).setText(answer)
        screen.findViewById<View>(R.id.btn_regi).performClick()
        // The recording file is removed once the upload is done, so its absence marks the end of
        // the send.
        idleUntil { !File(screen.cacheDir, "call1.mp3").exists() }
        // Reads the call list over HTTP directly from the test server.
        assertTrue(URL(TestServer.server.url() + "call/list?call_id=1").readText().contains(answer))
    }

    @Test
    fun theLinkOfACallWhoseDetailsDidNotLoadCanStillBeCopied() {
        signInTester()
        val screen = openLink("idolchamp://call?call_id=999") { it is StackActivity && it.contentFragment is CallCenterFragment }
        // the stand-in has no such call: the details request fails
        idleUntil { (AsyncTask.THREAD_POOL_EXECUTOR as ThreadPoolExecutor).activeCount == 0 }
        // The share item of the toolbar menu, clicked while the call's details are still empty.
        shadowOf(screen).clickMenuItem(0x7100 + ToolbarItems.MenuType.MENU_TYPE_SHARE.ordinal)
        (ShadowDialog.getLatestDialog() as ShareUrlDialog).shareUrl.performClick()
        val copied = screen.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copied text is the very link the screen was opened with.
        assertEquals("idolchamp://call?call_id=999", copied)
    }
}
