package com.soldelor.ichampclient.util;

import android.app.Activity;

import com.fendabex.adiscope.AdiscopeError;
import com.soldelor.ichampclient.R;

/**
 * Tells the user, on the screen that asked for an Adiscope ad (offerwall or rewarded video), why it
 * could not be shown. The screen clears it when its view goes, so a late answer of the SDK shows
 * nothing.
 */
public class AdiscopeErrorUtil {
    private Activity activity;

    public AdiscopeErrorUtil(Activity activity) {
        this.activity = activity;
    }

    /** error: the SDK's, when it gave one. */
    public void showError(AdiscopeError error) {
        // Null once clearAiidListener has run, so a late SDK answer shows nothing; a finishing
        // activity can no longer host a dialog.
        if (activity == null || activity.isFinishing()) return;
        String msg = activity.getString(R.string.error_fail);
        DialogUtil.makeConfirmUsingString(activity, error == null ? msg : msg + " (" + error + ")", null);
    }

    public void clearAiidListener() {
        // Call when the screen's view goes.
        activity = null;
    }
}
