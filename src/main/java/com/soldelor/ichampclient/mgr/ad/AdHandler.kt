package com.soldelor.ichampclient.mgr.ad

import android.app.Activity

/**
 * An ad network that can show its offerwall. loadCompleteListener is told whether the offerwall
 * opened, showCompleteListener that the user came back from it.
 */
interface AdHandler {
    val tag: String

    /**
     * Whenever the offerwall does not open, loadCompleteListener must hear false, so a caller is
     * never left waiting.
     */
    fun showOfferwall(act: Activity, loadCompleteListener: ((Boolean) -> Unit)?, showCompleteListener: ((Boolean) -> Unit)?)
}
