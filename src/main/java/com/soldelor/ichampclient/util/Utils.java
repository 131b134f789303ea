package com.soldelor.ichampclient.util;

import android.content.Context;
import android.content.Intent;

import com.soldelor.ichampclient.act.IntroActivity;

/**
 * Restarts the app from the intro screen, closing every screen above it.
 */
public class Utils {

    /**
     * NEW_TASK lets a non-activity context, such as the application, start the screen.
     */
    public static void moveToIntro(Context ctx) {
        // CLEAR_TASK works only together with NEW_TASK. Every screen of the task is dropped first,
        // so back from the intro leaves the app.
        ctx.startActivity(new Intent(ctx, IntroActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
