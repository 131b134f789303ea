package com.soldelor.ichampclient.mgr

import android.app.Activity
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.snackbar.Snackbar
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.net.Comm

/**
 * After the user logs in on the login screen, the main screen uploads whether the device lets the
 * app show notifications as the user's push setting, and says so when they are off.
 */
object IdolNotificationMgr {
    private const val TYPE_PUSH_ALL = 1
    private var explicitLogin = false

    /** Marks that the user is logging in by hand (the login screen was shown). */
    fun setExplicitLogin() {
        explicitLogin = true
    }

    fun checkAndUploadProcess(act: Activity, view: View) {
        if (!explicitLogin) return
        // Cleared before the request, so the upload runs once per explicit login, even when it
        // fails.
        explicitLogin = false
        val enabled = NotificationManagerCompat.from(act).areNotificationsEnabled()
        // The snackbar shows only when the server took the value and notifications are off. A
        // failed upload shows nothing.
        Comm.req(Comm.svc.postPushSetting(TYPE_PUSH_ALL, if (enabled) "Y" else "N")) { e, _ ->
            if (e == null && !enabled) Snackbar.make(view, R.string.recommended_alarm_donallow_popup, Snackbar.LENGTH_LONG).show()
        }
    }
}
