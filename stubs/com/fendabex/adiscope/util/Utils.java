package com.fendabex.adiscope.util;

import android.app.ActivityManager;
import android.content.Context;

/** Stand-in for the Adiscope SDK core (vendor repository only): helpers for the adapters. */
public final class Utils {
    private Utils() {
    }

    /** Whether this app's process is in the foreground. */
    public static boolean isApplicationInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
