package com.soldelor.ichampclient.mgr

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.act.StackActivity
import com.soldelor.ichampclient.data.shop.AdType
import com.soldelor.ichampclient.frag.shop.BirthCheckFragment
import com.soldelor.ichampclient.libs.StoreManager
import com.soldelor.ichampclient.mgr.ad.AdiscopeMgr
import com.soldelor.ichampclient.mgr.ad.IronsourceMgr

/**
 * Opens an offerwall for users of 14 or older. Until the user has confirmed a birth date of 14 or
 * more, the birth check screen is shown first; an under-age or cancelled check shows no ad.
 * loadCompleteListener is always told whether the offerwall opened.
 */
object BirthdayCheckAndAdMgr {
    private const val BIRTH_CHECK_KEY = "birthday_check_for_ad"

    fun checkAndShowAd(
        act: ComponentActivity,
        adType: AdType,
        unitId: String,
        loadCompleteListener: ((Boolean) -> Unit)?,
        showCompleteListener: ((Boolean) -> Unit)?,
        ageCheckFailListener: (() -> Unit)?,
    ) {
        // StoreManager reports "N" (not a child) once the over-14 check has passed.
        if (StoreManager.getChildYn() == "N") return showAd(act, adType, unitId, loadCompleteListener, showCompleteListener)
        // Declared before registering so the callback can unregister the launcher it belongs to.
        var launcher: ActivityResultLauncher<Intent>? = null
        // A launcher registered straight on the registry has no lifecycle owner, so it must be
        // unregistered by hand; the callback does that first.
        launcher = act.activityResultRegistry.register(BIRTH_CHECK_KEY, ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            // The check passes only on RESULT_OK with a "value" extra of true. A back press or a
            // missing extra counts as failed.
            if (result.resultCode == Activity.RESULT_OK && result.data?.getBooleanExtra("value", false) == true) {
                showAd(act, adType, unitId, loadCompleteListener, showCompleteListener)
            } else {
                // The load listener still hears false, so a caller waiting on it is never left
                // hanging.
                loadCompleteListener?.invoke(false)
                ageCheckFailListener?.invoke()
            }
        }
        launcher.launch(Intent(act, StackActivity::class.java)
            .putExtra("content", BirthCheckFragment::class.java.name)
            .putExtra("current_date", System.currentTimeMillis())
            .putExtra("is_offerwall", true))
    }

    /**
     * unitId is read only for Adiscope.
     */
    private fun showAd(act: Activity, adType: AdType, unitId: String, loadCompleteListener: ((Boolean) -> Unit)?, showCompleteListener: ((Boolean) -> Unit)?) {
        when (adType) {
            AdType.IRONSOURCE_OFFERWALL -> IronsourceMgr.showOfferwall(act, loadCompleteListener, showCompleteListener)
            AdType.ADISCOPE_OFFERWALL -> AdiscopeMgr.showOfferwall(act, unitId, loadCompleteListener, showCompleteListener)
            // Tapjoy and Fyber offerwalls have no SDK set up in this app.
            else -> {
                // The listener hears false before the toast, as in every path where nothing opens.
                loadCompleteListener?.invoke(false)
                Toast.makeText(act, R.string.error_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
