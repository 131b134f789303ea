/*
 * Holds static hooks that a test dialog calls with the current Activity. The @JvmStatic methods
 * can be called from Java as plain static methods. Only test1 and testFcmToken contain code.
 */
package com.soldelor.ichampclient.logic.dlg

import android.app.Activity
import android.content.Intent
import android.widget.Button
import com.google.firebase.messaging.FirebaseMessaging
import com.soldelor.ichampclient.act.RouletteTestActivity
import com.soldelor.ichampclient.ext.SafeToast

class KtTestForTestDialog{
    companion object {
        fun test0(act:Activity){
        }
        @JvmStatic fun test1(act: Activity) {
            // Uses the calling Activity as the context, so the new activity starts in that
            // Activity's task.
            act.startActivity(Intent(act, RouletteTestActivity::class.java))
        }

        @JvmStatic fun test2(act: Activity) {

        }
        @JvmStatic fun test3(act: Activity) {

        }

        @JvmStatic fun test4(act: Activity) {

        }
        @JvmStatic fun test5(act: Activity) {

        }
        @JvmStatic fun test6(act: Activity,btn: Button) {

        }
        @JvmStatic fun testMain(act: Activity) {

        }

        /** Shows this device's FCM push token. */
        @JvmStatic fun testFcmToken(act: Activity) {
            // The toast runs only once the token task succeeds; no failure listener is attached,
            // so a failed fetch shows nothing.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { SafeToast.show(it) }
        }
    }
}
