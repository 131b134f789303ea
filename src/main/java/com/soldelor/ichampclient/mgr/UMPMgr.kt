package com.soldelor.ichampclient.mgr

import android.app.Activity
import com.soldelor.ichampclient.util.Logger

/**
 * The GDPR consent popup. Google's User Messaging Platform, which shows that form, is not
 * available to this build, so consent is never asked: ad requests go out without a consent
 * answer, as they do where no consent is required.
 */
object UMPMgr {
    fun openGDPRPopupIfNeed(activity: Activity) {
        // Only logs. The activity is used just for its class name.
        Logger.log("UMP consent form unavailable; no popup for ${activity.javaClass.simpleName}")
    }
}
