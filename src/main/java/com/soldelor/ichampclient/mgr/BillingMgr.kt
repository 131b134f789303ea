package com.soldelor.ichampclient.mgr

import com.soldelor.ichampclient.util.Logger

/**
 * Checks at start for Google Play purchases not yet credited and for active subscriptions. The
 * Google Play billing service is not part of this build, so the queries find no owned item: nothing
 * is credited and no subscription is active.
 */
object BillingMgr {
    /** onConsumed runs when an unfinished purchase was credited (never here); onFinished always. */
    fun checkNonConsumeItem(onConsumed: () -> Unit, onFinished: () -> Unit) {
        Logger.log("BillingMgr: no unconsumed purchase")
        onFinished()
    }

    fun checkSubsItem() {
        Logger.log("BillingMgr: no active subscription")
    }
}
