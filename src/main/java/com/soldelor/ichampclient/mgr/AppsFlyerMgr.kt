package com.soldelor.ichampclient.mgr

import com.soldelor.ichampclient.util.Logger

/**
 * AppsFlyer attribution. The AppsFlyer SDK is not available to this build, so the reporting to it
 * is left out: the events are only logged, and the deep-link store (filled by the SDK's deep-link
 * callback) stays empty.
 */
object AppsFlyerMgr {
    /** Deep link value and its sub1 parameter, kept until the main screen takes them. */
    private var storedDeepLink: Pair<String, String>? = null

    @JvmStatic
    fun haveStoredDeepLinkData(): Boolean = storedDeepLink != null

    @JvmStatic
    fun getStoredDeepLinkDataAndClear(): Pair<String, String>? = storedDeepLink.also { storedDeepLink = null }

    @JvmStatic
    fun eventLogin() = event("login")

    @JvmStatic
    fun eventRegister(regId: String) = event("register $regId")

    @JvmStatic
    fun eventVote(voteId: String) = event("vote $voteId")

    @JvmStatic
    fun eventAdFandom(fadId: Int) = event("ad_fandom $fadId")

    private fun event(text: String) = Logger.log("AppsFlyer event (not reported): $text")
}
