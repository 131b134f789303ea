package com.soldelor.ichampclient.mgr

import android.content.Context
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.soldelor.ichampclient.MainApp

/**
 * AppsFlyer attribution: the SDK starts with the app, takes the app's events, and hands its deep
 * links to [onDeepLinking], which keeps them until the main screen routes them.
 */
object AppsFlyerMgr : DeepLinkListener {
    private const val DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"

    /** Deep link value and its sub1 parameter, kept until the main screen takes them. */
    private var storedDeepLink: Pair<String, String>? = null

    @JvmStatic
    fun start(context: Context) {
        AppsFlyerLib.getInstance().run {
            // The listener subscribes before init and start, so a deep link found on this start
            // already has somewhere to go.
            subscribeForDeepLink(this@AppsFlyerMgr)
            init(DEV_KEY, null, context)
            start(context)
        }
    }

    /** The SDK's deep-link callback: a link found keeps its deep_link_value and deep_link_sub1. */
    override fun onDeepLinking(result: DeepLinkResult) {
        if (result.status != DeepLinkResult.Status.FOUND) return
        val link = result.deepLink
        // With no deep_link_value, nothing is stored and an earlier unread link stays. A missing
        // sub1 becomes "". A new link replaces an unread one.
        storedDeepLink = Pair(link.deepLinkValue ?: return, link.getStringValue("deep_link_sub1") ?: "")
    }

    @JvmStatic
    fun haveStoredDeepLinkData(): Boolean = storedDeepLink != null

    @JvmStatic
    fun getStoredDeepLinkDataAndClear(): Pair<String, String>? = storedDeepLink.also { storedDeepLink = null }

    @JvmStatic
    fun eventLogin() = event(AFInAppEventType.LOGIN, emptyMap())

    @JvmStatic
    fun eventRegister(regId: String) = event(AFInAppEventType.COMPLETE_REGISTRATION, mapOf(AFInAppEventParameterName.CUSTOMER_USER_ID to regId))

    @JvmStatic
    fun eventVote(voteId: String) = event("vote", mapOf(AFInAppEventParameterName.CONTENT_ID to voteId))

    /**
     * The fandom id is passed as an Int value, unlike the vote id string.
     */
    @JvmStatic
    fun eventAdFandom(fadId: Int) = event("ad_fandom", mapOf(AFInAppEventParameterName.CONTENT_ID to fadId))

    /**
     * Uses the application context, so events can be logged without an activity.
     */
    private fun event(name: String, values: Map<String, Any>) = AppsFlyerLib.getInstance().logEvent(MainApp.mCtx, name, values)
}
