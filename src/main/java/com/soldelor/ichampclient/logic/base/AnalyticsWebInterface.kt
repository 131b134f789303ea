/*
 * Exposes Firebase Analytics calls to JavaScript running in a WebView, using methods marked with
 * @JavascriptInterface. Each call is forwarded to a FirebaseAnalytics instance taken from
 * MainApp.mCtx.
 */
package com.soldelor.ichampclient.logic.base

import android.webkit.JavascriptInterface
import com.google.firebase.analytics.FirebaseAnalytics
import com.soldelor.ichampclient.MainApp
import com.soldelor.ichampclient.util2.Utils

class AnalyticsWebInterface {

    private val mAnalytics = FirebaseAnalytics.getInstance(MainApp.mCtx)

    @JavascriptInterface
    fun logEvent(name: String?, jsonParams: String?) {
        // The !! operators mean a null name or jsonParams passed from script throws a
        // NullPointerException instead of logging.
        val bundle = Utils.convertJsonToBundle(jsonParams!!)
        mAnalytics.logEvent(name!!, bundle)
    }

    @JavascriptInterface
    fun setUserProperty(name: String?, value: String?){
        mAnalytics.setUserProperty(name!!, value)
    }

    companion object {
        const val TAG = "AnalyticsWebInterface"
    }
}
