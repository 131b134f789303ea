package com.soldelor.ichampclient.frag

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.act.StackActivity
import com.soldelor.ichampclient.dialog.RecordDialog
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.openLink
import com.soldelor.ichampclient.signInTester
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

/** The call center, from its link, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class CallCenterTest {

    @Test
    fun anAnswerRecordedAndUploadedIsListedWithTheCall() {
        signInTester()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = openLink("idolchamp://call?call_id=1") {
            it is StackActivity && it.findViewById<TextView>(R.id.callcenter_time_txt)?.text?.isNotEmpty() == true
        }
        screen.findViewById<View>(R.id.btn_record).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is RecordDialog && ShadowDialog.getLatestDialog().isShowing }
        val record = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_record)
        record.performClick()
        record.performClick()
        // the microphone's part: Robolectric's recorder writes no sound into the recording's file
        File(screen.cacheDir, "call1.mp3").writeBytes(ByteArray(2048) { it.toByte() })

        val answer = "Sing the debut song " + System.nanoTime()
        screen.findViewById<EditText>(R.id.edit_call).setText(answer)
        screen.findViewById<View>(R.id.btn_regi).performClick()
        idleUntil { !File(screen.cacheDir, "call1.mp3").exists() }
        assertTrue(URL(TestServer.server.url() + "call/list?call_id=1").readText().contains(answer))
    }
}
