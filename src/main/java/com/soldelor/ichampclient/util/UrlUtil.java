package com.soldelor.ichampclient.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Checks the links the server sends before a screen opens them.
 */
public class UrlUtil {

    /** The link as a Uri when it is an http(s) address, else null. */
    public static Uri vaildUri(String url) {
        if (TextUtils.isEmpty(url)) return null;
        Uri uri = Uri.parse(url.trim());
        // Surrounding whitespace is trimmed. The scheme must be lowercase "http" or "https"
        // exactly, and a link with no host is rejected.
        return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && uri.getHost() != null ? uri : null;
    }
}
