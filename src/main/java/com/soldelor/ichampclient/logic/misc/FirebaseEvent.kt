package com.soldelor.ichampclient.logic.misc

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.soldelor.ichampclient.MainApp

/**
 * Logs screen views and events to Firebase Analytics. Extra parameters are given as key, value
 * pairs (a trailing key without a value is dropped); without a network the SDK queues the events.
 */
object FirebaseEvent {

    /**
     * The instance is made lazily, so it is taken on first use, when MainApp.mCtx is needed.
     */
    private val analytics by lazy { FirebaseAnalytics.getInstance(MainApp.mCtx) }

    fun screenView(screenName: String, screenClass: String, vararg params: Any?) {
        // The extra parameters go in first, so a parameter keyed like the screen name or class is
        // overwritten.
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, toBundle(params).apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
        })
    }

    fun eventLog(name: String, vararg params: Any?) {
        analytics.logEvent(name, toBundle(params))
    }

    fun eventLogParams(name: String, params: Map<String, Any?>) {
        analytics.logEvent(name, Bundle().apply { params.forEach { (k, v) -> putString(k, v?.toString()) } })
    }

    private fun toBundle(params: Array<out Any?>) = Bundle().apply {
        // The loop stops before the last index, so 5 parameters give pairs (0,1) and (2,3) and
        // drop the fifth. A null key becomes "null".
        for (i in 0 until params.size - 1 step 2) putString(params[i].toString(), params[i + 1]?.toString())
    }
}
