package com.fendabex.adiscope.util;

import android.util.Log;

/** Stand-in for the Adiscope SDK core (vendor repository only): the adapters' log. */
public final class OpenLogger {
    private OpenLogger() {
    }

    public static void logw(String message) {
        Log.w("Adiscope", message);
    }
}
