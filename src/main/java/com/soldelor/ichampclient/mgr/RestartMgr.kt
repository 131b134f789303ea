package com.soldelor.ichampclient.mgr

import android.app.Activity
import android.content.Intent
import com.soldelor.ichampclient.act.IntroActivity

/**
 * Restarts the app: opens the launcher activity (the intro) as a new task, clearing every screen
 * of the current one.
 */
object RestartMgr {
    @JvmStatic
    fun restartApp(activity: Activity?) {
        // Without an activity there is no restart.
        activity ?: return
        // NEW_TASK with CLEAR_TASK finishes every activity of the task before the intro starts.
        activity.startActivity(Intent(activity, IntroActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }
}
