package com.facebook.appevents;

import android.webkit.WebSettings;

/**
 * Stand-in for an obfuscated Facebook SDK internal (not usable from Maven Central): the WebView
 * setup the MBC live player calls. Its page talks to the app's JavaScript bridge, so JavaScript is
 * enabled.
 */
public final class m {
    private m() {
    }

    public static void V(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
    }
}
