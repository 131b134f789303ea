package com.soldelor.ichampclient.util.billing;

import android.content.Context;
import android.content.Intent;

import com.soldelor.ichampclient.util.Logger;

/**
 * In-app billing through Google Play. The Google Play billing service is not part of this build,
 * so this stand-in answers as a device without it: setup reports billing unavailable and never
 * completes, and no purchase flow is started, so none can succeed.
 */
public class IabHelper {
    /**
     * Google Play's billing response code for billing unavailable. IabResult puts it in its
     * message.
     */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private boolean debugLog;
    /**
     * Nothing in this class sets mSetupDone, so ismSetupDone always returns false.
     */
    private boolean mSetupDone;

    public interface IabSetupListener {
        void onIabSetupFinished(IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLog = enable;
    }

    public boolean ismSetupDone() {
        return mSetupDone;
    }

    public void startSetup(IabSetupListener listener) {
        // Setup always answers with this failure, at once and on the caller's thread.
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        if (debugLog) Logger.log("IabHelper setup: " + result.getMessage());
        // A null listener still gets setup run, but no one hears the result.
        if (listener != null) listener.onIabSetupFinished(result);
    }

    /** Returns false: the result belongs to no purchase flow of this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
