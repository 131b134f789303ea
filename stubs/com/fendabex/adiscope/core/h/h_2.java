package com.fendabex.adiscope.core.h;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Stand-in for the Adiscope SDK core (vendor repository only): whether all the given permissions are granted. */
public final class h_2 {
    private h_2() {
    }

    public static boolean a(Activity activity, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
