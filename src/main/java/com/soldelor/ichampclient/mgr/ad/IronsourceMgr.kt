/*
 * Opens an IronSource offerwall and reports its progress to callers through two optional
 * callbacks. showOfferwall runs initialize once, which sets the SDK user id and starts the SDK for
 * the offerwall unit. It then installs a fresh listener and shows the wall at once if it is
 * already available. Otherwise the listener's availability callback shows it later or reports
 * failure. Listener results are posted to the main looper, so the callbacks and the error dialog
 * run on the main thread.
 */
package com.soldelor.ichampclient.mgr.ad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ironsource.adapters.supersonicads.SupersonicConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.OfferwallListener
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.mgr.login.LoginMgr
import com.soldelor.ichampclient.util.DialogUtil
import com.soldelor.ichampclient.util.Logger
import com.soldelor.ichampclient.util2.EnvironmentUtil
import java.util.HashMap

object IronsourceMgr : AdHandler {
    override val tag = "AdHandler.ironsource"
    /**
     * Set after the first init, so the SDK user id keeps the value from the first show.
     */
    private var initialized: Boolean = false

    private fun _showOfferwall(
        act: Activity,
        loadCompleteListener: ((Boolean)->Unit)?,
        showCompleteListener: ((Boolean)->Unit)?
    ) {
        // Refreshes the app_user_id custom parameter on every show, unlike the SDK user id.
        setUserId()

        // A new listener is installed on each call, capturing this call's activity and callbacks.
        IronSource.setOfferwallListener(object: OfferwallListener{
            //Invoked when there is a change in the Offerwall availability status.
            override fun onOfferwallAvailable(isAvailable: Boolean) {

                Logger.log("$tag onOfferwallAvailable:$isAvailable")
                // Unavailability counts as a load failure with no error, so the dialog shows the
                // generic message.
                if(isAvailable) {
                    Logger.log("$tag IronSource.showOfferwall call.")
                    IronSource.showOfferwall()
                } else {
                    Handler(Looper.getMainLooper()).post {
                        loadCompleteListener?.invoke(false)
                        popupErrorDlg(act, null)
                    }
                }
            }

            //Invoked when the Offerwall successfully loads for the first time.
            override fun onOfferwallOpened() {
                Logger.log("$tag onOfferwallOpened")
                // Opening the wall is what counts as a successful load for the caller.
                Handler(Looper.getMainLooper()).post {
                    loadCompleteListener?.invoke(true)
                }
            }

            //Invoked when the method 'showOfferwall' is called and the OfferWall fails to load.
            override fun onOfferwallShowFailed(error: IronSourceError?) {
                Logger.log("$tag onOfferwallShowFailed:$error")
                Handler(Looper.getMainLooper()).post {
                    loadCompleteListener?.invoke(false)
                    popupErrorDlg(act, error)
                }
            }

            //Invoked each time the user completes an Offerwall offer.
            override fun onOfferwallAdCredited(
                credits: Int,
                totalCredits: Int,
                totalCreditsFlag: Boolean
            ): Boolean {
                Logger.log("$tag onOfferwallAdCredited$credits, $totalCredits, $totalCreditsFlag")
                return true
            }

            //Invoked when the user is about to return to the application after closing the Offerwall.
            override fun onOfferwallClosed() {
                Logger.log("$tag onOfferwallClosed")
                // Only closing reports to showCompleteListener, and it always passes true.
                Handler(Looper.getMainLooper()).post {
                    showCompleteListener?.invoke(true)
                }
            }

            //Invoked when the credits fetch fails.
            override fun onGetOfferwallCreditsFailed(error: IronSourceError?) {
                // Credit fetch failures are only logged; neither callback fires.
                Logger.log("$tag onGetOfferwallCreditsFailed$error")
            }
        })


        // When the wall is not ready, nothing more happens here; showing or failing is left to
        // onOfferwallAvailable.
        if (IronSource.isOfferwallAvailable()) {
            Logger.log("$tag IronSource.showOfferwall call.")
            IronSource.showOfferwall()
        } else {
            Logger.log("$tag IronSource.showOfferwall not isOfferwallAvailable.")
        }

    }

    private fun initialize(act: Activity) {
        if (initialized) {
            return
        }
        Logger.log("$tag IronSource.init call")
        // Colons are stripped, so "a:b" becomes "ab", while setUserId sends the raw id.
        IronSource.setUserId(LoginMgr.typeUserId.replace(":",""))
        IronSource.init(act, EnvironmentUtil.ironSourceAppKey, IronSource.AD_UNIT.OFFERWALL)

        // Set only after init returns, so a throwing init leaves it false and the next show
        // retries.
        initialized = true
    }

    fun popupErrorDlg(act: Activity, error: IronSourceError?) {
        // A null error, as from the unavailable branch, gives a null code and falls to error_fail;
        // only codes 508, 520, 509 and 524 get their own shop messages.
        val msgId: Int = when(error?.errorCode) {
            508 -> R.string.shop_charge_offerwall_ironsource_init_failed
            520 -> R.string.shop_charge_offerwall_ironsource_no_internet
            509 -> R.string.shop_charge_offerwall_ironsource_no_ads
            524 -> R.string.shop_charge_offerwall_ironsource_limit
            else -> R.string.error_fail
        }
        DialogUtil.makeConfirmDialog(act, msgId)
    }
    private fun setUserId() {
        val userId: String = LoginMgr.typeUserId
        SupersonicConfig.getConfigObj().setOfferwallCustomParams(HashMap<String,String>().also {
            it["app_user_id"] = userId
        })
        Logger.log("$tag IronSource.setOfferwallCustomParams:$userId")
    }

    override fun showOfferwall(
        act: Activity,
        loadCompleteListener: ((Boolean) -> Unit)?,
        showCompleteListener: ((Boolean) -> Unit)?,
    ) {
        // initialize runs first so the SDK is started before availability is checked; later calls
        // skip it.
        initialize(act)
        _showOfferwall(act, loadCompleteListener, showCompleteListener)
    }
}
