/*
 * Every show call passes through initialize first, which keeps starting the SDK until a start
 * succeeds. It then hands control to a body that checks initialized again to learn whether the
 * start worked. The body sets a fresh listener on the SDK's ad instance before loading or showing,
 * and every SDK callback is re-posted to the UI thread through ui.
 */
package com.soldelor.ichampclient.mgr.ad

import android.app.Activity
import com.fendabex.adiscope.AdiscopeError
import com.fendabex.adiscope.AdiscopeSdk
import com.fendabex.adiscope.interstitial.InterstitialAdListener
import com.fendabex.adiscope.offerwall.OfferwallAdListener
import com.soldelor.ichampclient.libs.StoreManager
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.util2.EnvironmentUtil

/**
 * The Adiscope SDK: initialization, interstitials and its offerwall. loadCompleteListener is told
 * whether the ad opened (false also when the SDK could not start), showCompleteListener when the
 * user is back from an ad that opened. Callbacks arrive on the main thread.
 */
object AdiscopeMgr {
    /**
     * This is set only on a successful start; a failed start leaves it false, so the next call
     * tries again.
     */
    private var initialized = false

    /** Starts the SDK once; the listener runs when the attempt is over, successful or not. */
    fun initialize(act: Activity, listener: () -> Unit) {
        // When the SDK has already started, the listener runs at once on the caller's thread,
        // without posting.
        if (initialized) return listener()
        AdiscopeSdk.initialize(act, EnvironmentUtil.getAdiscopeId(), EnvironmentUtil.getAdiscopeSdkKey()) { ok ->
            Logger.log("Adiscope initialize: $ok")
            if (ok) {
                initialized = true
                // The child flag is handed to the SDK only here, on the first successful start.
                AdiscopeSdk.getOptionSetterInstance(act).setChildYN(StoreManager.getChildYn())
            }
            act.runOnUiThread(listener)
        }
    }

    @JvmStatic
    fun showInterstitial(act: Activity, unitId: String, loadCompleteListener: ((Boolean) -> Unit)?, showCompleteListener: ((Boolean) -> Unit)?) {
        initialize(act) {
            // The elvis gives the lambda its Unit result when there is no listener to tell.
            if (!initialized) return@initialize loadCompleteListener?.invoke(false) ?: Unit
            val ad = AdiscopeSdk.getInterstitialAdInstance(act)
            ad.setInterstitialAdListener(object : InterstitialAdListener {
                // A loaded ad is shown at once, and whatever show returns is what
                // loadCompleteListener gets.
                override fun onInterstitialAdLoaded() = ui(act) { loadCompleteListener?.invoke(ad.show()) }
                override fun onInterstitialAdFailedToLoad(error: AdiscopeError?) = ui(act) { loadCompleteListener?.invoke(false) }
                override fun onInterstitialAdOpened(unitId: String?) {}
                override fun onInterstitialAdClosed(unitId: String?) = ui(act) { showCompleteListener?.invoke(true) }
                override fun onInterstitialAdFailedToShow(unitId: String?, error: AdiscopeError?) = ui(act) { showCompleteListener?.invoke(false) }
            })
            // The listener is set before load, so it is already in place when any load callback
            // arrives.
            ad.load(unitId)
        }
    }

    fun showOfferwall(act: Activity, unitId: String, loadCompleteListener: ((Boolean) -> Unit)?, showCompleteListener: ((Boolean) -> Unit)?) {
        initialize(act) {
            if (!initialized) return@initialize loadCompleteListener?.invoke(false) ?: Unit
            val offerwall = AdiscopeSdk.getOfferwallAdInstance(act)
            offerwall.setOfferwallAdListener(object : OfferwallAdListener {
                // For the offerwall, opening and failing to show both go to loadCompleteListener;
                // showCompleteListener hears only the close.
                override fun onOfferwallAdOpened(unitId: String?) = ui(act) { loadCompleteListener?.invoke(true) }
                override fun onOfferwallAdClosed(unitId: String?) = ui(act) { showCompleteListener?.invoke(true) }
                override fun onOfferwallAdFailedToShow(unitId: String?, error: AdiscopeError?) = ui(act) { loadCompleteListener?.invoke(false) }
            })
            offerwall.show(act, unitId, null)
        }
    }

    private fun ui(act: Activity, block: () -> Unit) = act.runOnUiThread(block)
}
