package com.safedk.android.utils;

import android.util.Log;

/** Stand-in for SafeDK (injected by its Gradle plugin, not served by Maven Central): its debug log. */
public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
