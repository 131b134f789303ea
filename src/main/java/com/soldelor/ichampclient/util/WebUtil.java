/*
 * Hands a URL to whatever app handles ACTION_VIEW, usually the browser.
 */
package com.soldelor.ichampclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web address in the device's browser.
 */
public class WebUtil {

    public static void openUrlView(Context ctx, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context needs a new task, or Android refuses
        // the start.
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
