package com.soldelor.ichampclient.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.soldelor.ichampclient.MainApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Facebook app events of the older screens (content viewed, search, stream errors), the game
 * landing event to Firebase, and two small file and permission helpers those screens share.
 */
public class AnalyticsLogger {

    /** Screens reported as viewed content. */
    public enum ScreenName {
        /**
         * The constant's name is sent as the content type, so renaming a constant changes the
         * reported value.
         */
        fund_ad_view, fund_view, quiz_list_screen, vote_list_screen, voted_screen, voting_screen
    }

    public static void logFacebookEventViewedContent(ScreenName screen, String contentId) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, screen.name());
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        logFacebook(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);
    }

    public static void logFacebookEventSearch(String keyword) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, keyword);
        logFacebook(AppEventsConstants.EVENT_NAME_SEARCHED, params);
    }

    /** Reports an API call that broke off while reading its response. */
    public static void logUnexpecedEndOfStream(Throwable t, String api) {
        Bundle params = new Bundle();
        params.putString("api", api);
        // String.valueOf writes a null throwable as "null" instead of failing.
        params.putString("message", String.valueOf(t));
        logFacebook("unexpected_end_of_stream", params);
    }

    /** Where the game shop was entered from ("link", "push", "all"). */
    public static void gameLandingFirebaseEventLog(Context context, String from) {
        Bundle params = new Bundle();
        params.putString("landing_from", from);
        // Only the Firebase event goes out; Facebook does not get this one.
        FirebaseAnalytics.getInstance(context).logEvent("game_landing", params);
    }

    /** Writes the bitmap as a PNG into the cache directory; null when it cannot be written. */
    public static File converBitmapToFile(Context context, Bitmap bitmap, String fileName) {
        // The same fileName overwrites the earlier file, because FileOutputStream truncates it.
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            Logger.loge("converBitmapToFile", e);
            return null;
        }
    }

    public static boolean checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void logFacebook(String event, Bundle params) {
        // Uses the application context, so any caller can log, even one without a context at hand.
        AppEventsLogger.newLogger(MainApp.mCtx).logEvent(event, params);
    }
}
