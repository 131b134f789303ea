package com.soldelor.ichampclient.player

import android.app.Activity
import android.webkit.WebChromeClient
import android.webkit.WebViewClient

/** The MBC LIVE player page's JavaScript bridge ("ichampMbc"), for its screen. */
class MbcJavascriptBridge(val activity: Activity)

/** Keeps the player page's links in its WebView. */
class MbcWebViewClient : WebViewClient()

/** The player page's browser events, for its screen. */
class MbcWebChromeClient(val activity: Activity) : WebChromeClient()
