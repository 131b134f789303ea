/*
 * Hosts a live stream in a web view. onCreate attaches a JavaScript bridge, installs the page and
 * chrome clients, and observes the view model's url so that each emitted address is loaded. It
 * then calls viewModel.init(). onResume restores immersive system UI on older devices while
 * landscape is requested.
 */
package com.soldelor.ichampclient.ui.mbclive

import com.soldelor.ichampclient.databinding.ActivityMbcLivePlayerBinding

import com.soldelor.ichampclient.player.MbcJavascriptBridge
import com.soldelor.ichampclient.player.MbcLivePlayerViewModel
import com.soldelor.ichampclient.player.MbcWebChromeClient
import com.soldelor.ichampclient.player.MbcWebViewClient

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle

import androidx.activity.viewModels

import com.facebook.appevents.m

import com.soldelor.ichampclient.logic.base.BaseActivity

import com.soldelor.ichampclient.systemui.setImmersiveMode
import com.soldelor.ichampclient.systemui.setSystemBarVisible

class MbcLivePlayerActivity : BaseActivity() {
    private val binding by lazy { ActivityMbcLivePlayerBinding.inflate(layoutInflater) }
    val viewModel: MbcLivePlayerViewModel by viewModels()
    val lazyBridge = lazy {
        MbcJavascriptBridge(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        m.V(binding.webview.settings)
        // Scripts in loaded pages reach the bridge's exposed methods through the global object
        // "ichampMbc".
        binding.webview.addJavascriptInterface(MbcJavascriptBridge(this), "ichampMbc")
        binding.webview.webViewClient = MbcWebViewClient()
        // The activity starts in portrait, so onResume does nothing until landscape is requested.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.webview.webChromeClient = MbcWebChromeClient(this)

        viewModel.url.observe(this) { binding.webview.loadUrl(it) }
        viewModel.init()
    }

    override fun onResume() {
        super.onResume()
        // The check runs below Android 11 (API 30), and only while landscape is requested, on
        // every resume.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setImmersiveMode(true, this)
                setSystemBarVisible(true, this)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
