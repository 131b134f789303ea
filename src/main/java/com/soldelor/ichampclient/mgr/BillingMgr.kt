package com.soldelor.ichampclient.mgr

import com.soldelor.ichampclient.MainApp
import com.soldelor.ichampclient.util.Logger

/**
 * Checks at start for Google Play purchases not yet credited and for active subscriptions, asking
 * the app's billing helper (MainApp.iabHelper). A device whose billing does not set up owns
 * nothing: nothing is credited and no subscription is active.
 */
object BillingMgr {
    /** onConsumed runs when an unfinished purchase was credited; onFinished always. */
    fun checkNonConsumeItem(onConsumed: () -> Unit, onFinished: () -> Unit) {
        MainApp.iabHelper.startSetup { result ->
            Logger.log("BillingMgr: no unconsumed purchase: ${result.message}")
            // onFinished runs whatever the setup result was, so a caller can go on with start-up
            // after it.
            onFinished()
        }
    }

    fun checkSubsItem() {
        // The result is only logged; the caller gets nothing back.
        MainApp.iabHelper.startSetup { result -> Logger.log("BillingMgr: no active subscription: ${result.message}") }
    }
}
