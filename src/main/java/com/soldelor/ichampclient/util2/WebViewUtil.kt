package com.soldelor.ichampclient.util2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.soldelor.ichampclient.util.DialogUtil

/**
 * Settings and handlers that the app's web screens share.
 */
object WebViewUtil {

    @JvmStatic
    fun setCommonWebSettings(settings: WebSettings) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    /** Shows the page's alerts and confirms as the app's dialogs. */
    @JvmStatic
    fun createCommonWebChromeClient(activity: Activity): WebChromeClient = object : WebChromeClient() {
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
            DialogUtil.makeConfirmUsingString(activity, message) { _, _ -> result.confirm() }
            return true
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
            DialogUtil.makeConfirmCancelUsingString(activity, message) { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) result.confirm() else result.cancel()
            }
            return true
        }
    }

    /** Opens a link that is not a web address with the app that handles it; true when the page must not load it. */
    @JvmStatic
    fun checkInterceptUrl(activity: Activity?, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) return false
        // A link no installed app handles is dropped. An intent link opens only what a browser
        // may open: no component or selector of its own.
        runCatching {
            activity?.startActivity(if (url.startsWith("intent:")) Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
                component = null
                selector = null
            } else Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        return true
    }
}
