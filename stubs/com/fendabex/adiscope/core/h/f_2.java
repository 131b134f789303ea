package com.fendabex.adiscope.core.h;

import android.util.Log;

/** Stand-in for the Adiscope SDK core (vendor repository only): the SDK's log (debug, info, warning, error). */
public final class f_2 {
    private static final String TAG = "Adiscope";

    private f_2() {
    }

    public static void a(String message) {
        Log.d(TAG, message);
    }

    public static void b(String message) {
        Log.i(TAG, message);
    }

    public static void c(String message) {
        Log.w(TAG, message);
    }

    public static void d(String message) {
        Log.e(TAG, message);
    }
}
