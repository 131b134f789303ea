package com.soldelor.ichampclient.util;

import android.annotation.SuppressLint;
import android.app.Activity;

/**
 * Sizes of the system bars that screens drawn under them must leave room for.
 */
public class ToolbarUtil {

    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public static int getStatusBarHeight(Activity act) {
        // The platform's own dimension, looked up by name; when absent, 0 is returned and callers
        // leave no room.
        int id = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? act.getResources().getDimensionPixelSize(id) : 0;
    }
}
