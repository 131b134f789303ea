/*
 * NewBaseWebFragment inflates a web layout, shows its title and hands its views, url and two
 * overridable bridge handlers to setupWebScreen, which wires any such layout. The WebViewClient
 * keeps the address of the page on show in pageUrl, and the "ichamp" bridge checks it with
 * sameOrigin against the starting url before answering or calling back. Bridge calls arrive off
 * the main thread and are posted to the WebView before the handlers run.
 */
package com.soldelor.ichampclient.logic.base

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.soldelor.ichampclient.databinding.AaaFragmentNewBaseWebBinding
import com.soldelor.ichampclient.net.Comm
import java.util.concurrent.atomic.AtomicReference

/**
 * A Kotlin web screen: loads getUrl() under the title getTitle(), reloads on pull or retry, and
 * hands the page's "ichamp" bridge calls to webBridgeRanding / webBridgeMoviWebViewGameClose.
 */
open class NewBaseWebFragment : NewBaseFragment() {
    private lateinit var binding: AaaFragmentNewBaseWebBinding

    val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    open fun getTitle(): String = ""

    open fun getUrl(): String = ""

    /** The page asks to open a landing (RandingInfo JSON). */
    open fun webBridgeRanding(param: String) {}

    /** The page's game asks to close (RandingInfo JSON). */
    open fun webBridgeMoviWebViewGameClose(param: String) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AaaFragmentNewBaseWebBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTitleBar(getTitle())
        setupWebScreen(binding.webView, binding.swipeRefreshLayout, binding.layoutFail, binding.btnRetry, binding.tvErrorDesc,
            getUrl(), ::webBridgeRanding, ::webBridgeMoviWebViewGameClose)
    }
}

/**
 * Sets up a web screen: script and storage on, pull-to-refresh and the error view with its retry
 * button, the "ichamp" bridge (session headers, landing, game close); then loads url.
 */
@SuppressLint("SetJavaScriptEnabled")
internal fun setupWebScreen(
    web: WebView, swipe: SwipeRefreshLayout, fail: View, retry: View, errorDesc: TextView,
    url: String, randing: (String) -> Unit, gameClose: (String) -> Unit
) {
    web.settings.javaScriptEnabled = true
    web.settings.domStorageEnabled = true
    // Written from WebViewClient callbacks on the main thread and read from the bridge's own
    // thread, hence an atomic reference; it stays null until the first page starts, so until then
    // every bridge check fails.
    val pageUrl = AtomicReference<String?>(null)
    web.addJavascriptInterface(object {
        @JavascriptInterface
        fun getSession(): String {
            if (!sameOrigin(pageUrl.get(), url)) return ""
            // The page gets Comm's header JSON, base64 encoded on one line with no breaks, only
            // while the page shown shares the starting url's origin; otherwise an empty string.
            return Base64.encodeToString(Comm.createHeaderJsonString().toByteArray(), Base64.NO_WRAP)
        }

        @JavascriptInterface
        fun randing(param: String) {
            // The origin is checked on the main thread after the hop, against whichever page is
            // current at that moment.
            web.post { if (sameOrigin(pageUrl.get(), url)) randing(param) }
        }

        @JavascriptInterface
        fun closeGame(param: String) {
            web.post { if (sameOrigin(pageUrl.get(), url)) gameClose(param) }
        }
    }, "ichamp")
    web.webViewClient = object : WebViewClient() {
        // Here url is the callback's own parameter, the page now loading, not the outer starting
        // url.
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            pageUrl.set(url)
            swipe.isRefreshing = true
            fail.visibility = View.GONE
        }

        override fun onPageFinished(view: WebView, url: String) {
            swipe.isRefreshing = false
        }

        // Also records addresses from history updates, so pageUrl follows navigation reported
        // there as well.
        override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
            pageUrl.set(url)
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            // Errors from subresources such as images are ignored; only a failed main page shows
            // the fail view, and the next page start hides it again.
            if (request.isForMainFrame) {
                errorDesc.text = error.description
                fail.visibility = View.VISIBLE
            }
        }
    }
    swipe.setOnRefreshListener { web.reload() }
    // Retry loads the starting url, while pull-to-refresh reloads whatever page is current.
    retry.setOnClickListener {
        fail.visibility = View.GONE
        web.loadUrl(url)
    }
    web.loadUrl(url)
}

internal fun sameOrigin(a: String?, b: String): Boolean {
    if (a == null) return false
    val x = Uri.parse(a)
    val y = Uri.parse(b)
    // Scheme, host and port must all match; Uri gives -1 for a missing port, so an address that
    // spells out its default port differs from one that leaves it out.
    return x.scheme == y.scheme && x.host == y.host && x.port == y.port
}
