/*
 * A main tab that shows one web page: it inflates its own layout, labels the WebView with title
 * for accessibility and hands its views and url to setupWebScreen. Landing requests from the page
 * go to webBridgeRanding, which subclasses override.
 */
package com.soldelor.ichampclient.logic.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.soldelor.ichampclient.databinding.FragmentNewWebMainTabBinding

/**
 * A main tab that shows a web page (url, titled title) with the page's "ichamp" bridge; landing
 * requests go to webBridgeRanding.
 */
abstract class NewWebMainTabFragment : RealMainTabFragment() {
    private lateinit var binding: FragmentNewWebMainTabBinding

    abstract val title: String
    abstract val url: String

    val webView: WebView get() = binding.webView

    open fun webBridgeRanding(param: String) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentNewWebMainTabBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.contentDescription = title
        // The trailing empty lambda is the game-close handler, so this tab ignores close requests
        // from the page.
        setupWebScreen(binding.webView, binding.swipeRefreshLayout, binding.layoutFail, binding.btnRetry, binding.tvErrorDesc,
            url, ::webBridgeRanding) {}
    }
}
