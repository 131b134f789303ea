/*
 * Shows a web page in a WebView: onCreate reads the address argument, and onActivityCreated either
 * restores the saved page state or loads that address. The WebViewClient and WebChromeClient
 * forward page starts, finishes, link clicks, errors and script alerts to public methods here that
 * subclasses override; page starts and finishes also switch the progress and failure views and end
 * the pull spinner. mAddress follows each link loaded inside the page, so a pull or retry reloads
 * the last page visited, not the first. The WebView is resumed, paused, saved and destroyed along
 * with the fragment.
 */
package com.soldelor.ichampclient.frag.base;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.act.StackActivity;

/**
 * A web page screen: loads the "address" argument (titled by the "title" argument) in
 * R.id.webview, reloads on pull or retry, and lets subclasses hook the page and dialog events.
 */
public class BaseWebFragment extends BaseSwipeFragment {
    public WebView mWebView;
    public View mLlFail;
    public View mProgressBar;
    /**
     * Starts from the address argument and is updated in shouldOverrideUrlLoading, so reloads use
     * the latest link.
     */
    public String mAddress;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_base_web;
    }

    @Override
    protected String getTitle() {
        // Null when the fragment has no arguments.
        return getArguments() == null ? null : getArguments().getString("title");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) mAddress = getArguments().getString("address");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = view.findViewById(R.id.webview);
        mLlFail = view.findViewById(R.id.ll_fail);
        mProgressBar = view.findViewById(R.id.progress);
        // Scripts must run for the onJsAlert and onJsConfirm hooks to be reached.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return BaseWebFragment.this.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return BaseWebFragment.this.onJsConfirm(view, url, message, result);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each new load hides an earlier failure view; if this load also fails,
                // onReceivedError shows it again.
                mLlFail.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                BaseWebFragment.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                // Ends the pull spinner for both pull and retry loads, then calls a StackActivity
                // host's onBackStackChanged after every finished page.
                onRefreshComplete();
                if (getActivity() instanceof StackActivity) ((StackActivity) getActivity()).onBackStackChanged();
                BaseWebFragment.this.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return BaseWebFragment.this.shouldOverrideUrlLoading(view, url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Both error callbacks end in the same hook, so subclasses override only one
                // method.
                BaseWebFragment.this.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images, scripts and other subresources are ignored, so only a failed
                // page shows the failure view.
                if (request.isForMainFrame()) {
                    BaseWebFragment.this.onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                BaseWebFragment.this.onReceivedHttpError(view, request, errorResponse);
            }
        });
        // Retry goes through onRefresh, which sets refresh, and onPageFinished's onRefreshComplete
        // later clears it.
        view.findViewById(R.id.btn_retry).setOnClickListener(v -> onRefresh());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loaded after subclasses have added their script interfaces in onViewCreated.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else {
            loadWeb();
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    /** Sends sms:, tel: and mailto: links to the system; other links load in the page. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // For example, "tel:123" opens the dialer with that number, while sms: and mailto: go to
        // ACTION_SENDTO; with no app to take them nothing happens, and returning true still keeps
        // the web view from loading them.
        if (url.startsWith("sms:") || url.startsWith("tel:") || url.startsWith("mailto:")) {
            try {
                startActivity(new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_SENDTO, Uri.parse(url)));
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }
        // Any other link stays in this web view; returning false lets it load, and the address is
        // kept for reloads.
        mAddress = url;
        return false;
    }

    /** Shows the failure view with its retry button. */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The failure view stays up until the next onPageStarted hides it.
        mLlFail.setVisibility(View.VISIBLE);
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    /** True when handled here; false shows the web view's own dialog. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadWeb();
    }

    public void loadWeb() {
        // Nothing loads when there was no address argument.
        if (mAddress != null) mWebView.loadUrl(mAddress);
    }

    public boolean canGoBack() {
        // False before the view exists or when the page has no history to go back to.
        return mWebView != null && mWebView.canGoBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed and paused together with the fragment; the null checks cover
        // calls before the view is created.
        if (mWebView != null) mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) mWebView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page history so onActivityCreated can restore it instead of reloading.
        if (mWebView != null) mWebView.saveState(outState);
    }

    @Override
    public void onDestroy() {
        // Destroyed before the superclass teardown; the null check covers a fragment whose view
        // was never made.
        if (mWebView != null) mWebView.destroy();
        super.onDestroy();
    }
}
