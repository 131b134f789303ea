package com.soldelor.ichampclient.util2.web

import android.app.Activity
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.soldelor.ichampclient.dao.home.WebProgess
import com.soldelor.ichampclient.dao.popup.RandingInfo
import com.soldelor.ichampclient.data.model.Error
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.libs.GsonManager
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.util.PopupRandingUtil

/**
 * The app's bridge for a web page ("ichamp"): it gives the page the session header and, on the
 * main thread, passes its progress, landing links and errors to the screen.
 */
class WebAppInterface(private val activity: Activity, private val customizer: WebAppCustomizer) {

    /**
     * NO_WRAP keeps the Base64 on one line with no newline inside it.
     */
    @JavascriptInterface
    fun getSession(): String = Base64.encodeToString(Comm.createHeaderJsonString().toByteArray(), Base64.NO_WRAP)

    /**
     * The page calls these methods on a background thread, so each one moves to the main thread
     * before it uses the screen.
     */
    @JavascriptInterface
    fun showProgress(json: String) = ui {
        customizer.showProgressImpl(GsonManager.getInstance().fromJson(json, WebProgess::class.java).value)
    }

    /**
     * The popup needs a FragmentActivity, so on any other activity the call is dropped.
     */
    @JavascriptInterface
    fun randing(json: String) = ui {
        (activity as? FragmentActivity)?.let { PopupRandingUtil.popupRanding(it, GsonManager.getInstance().fromJson(json, RandingInfo::class.java)) }
    }

    @JavascriptInterface
    fun handleError(json: String) = ui {
        customizer.handleErrorImpl(ApiFailException(GsonManager.getInstance().fromJson(json, Error::class.java)))
    }

    private fun ui(block: () -> Unit) = activity.runOnUiThread(block)
}
