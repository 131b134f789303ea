package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

/**
 * Stand-in for the old ironSource offerwall API (no longer served): no offers can be fetched, so
 * after init the offerwall is reported unavailable and a show fails with "no ads to show".
 */
public final class IronSource {
    public enum AD_UNIT { OFFERWALL }

    private static final int ERROR_NO_ADS_TO_SHOW = 509;
    private static boolean initialized;
    private static OfferwallListener offerwallListener;

    private IronSource() {
    }

    /**
     * The id is ignored here; the real SDK keeps it.
     */
    public static void setUserId(String userId) {
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        initialized = true;
        if (offerwallListener != null) offerwallListener.onOfferwallAvailable(false);
    }

    /** A listener set after init is told the current availability. */
    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
        if (initialized && listener != null) listener.onOfferwallAvailable(false);
    }

    public static boolean isOfferwallAvailable() {
        return false;
    }

    public static void showOfferwall() {
        if (offerwallListener != null) {
            offerwallListener.onOfferwallShowFailed(new IronSourceError(ERROR_NO_ADS_TO_SHOW, "No ads to show"));
        }
    }
}
