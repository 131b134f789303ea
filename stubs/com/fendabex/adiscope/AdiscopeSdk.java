package com.fendabex.adiscope;

import android.app.Activity;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): entry point. Initialization
 * succeeds with the media's id and key; rewarded videos run the SDK's core
 * (RewardedVideoAdImpl) with the app's mediation adapters (core.c_2, core.network.a).
 */
public final class AdiscopeSdk {
    private AdiscopeSdk() {
    }

    public static void initialize(Activity activity, String mediaId, String mediaSecret, InitializeListener listener) {
        boolean ok = mediaId != null && !mediaId.isEmpty() && mediaSecret != null && !mediaSecret.isEmpty();
        if (ok) com.fendabex.adiscope.core.a.a().setMediaId(mediaId);
        listener.onInitialized(ok);
    }

    /** Options such as the child-directed flag. */
    public static com.fendabex.adiscope.core.a getOptionSetterInstance(Activity activity) {
        return com.fendabex.adiscope.core.a.a();
    }

    public static com.fendabex.adiscope.interstitial.InterstitialAd getInterstitialAdInstance(Activity activity) {
        return new com.fendabex.adiscope.interstitial.InterstitialAd();
    }

    public static com.fendabex.adiscope.offerwall.OfferwallAd getOfferwallAdInstance(Activity activity) {
        return new com.fendabex.adiscope.offerwall.OfferwallAd();
    }

    private static Activity rewardedVideoActivity;
    private static com.fendabex.adiscope.reward.RewardedVideoAd rewardedVideoAd;

    /** The rewarded-video API: one per activity, as the SDK keeps it. */
    public static synchronized com.fendabex.adiscope.reward.RewardedVideoAd getRewardedVideoAdInstance(Activity activity) {
        if (rewardedVideoActivity != activity) {
            rewardedVideoActivity = activity;
            rewardedVideoAd = new com.fendabex.adiscope_sub.core.reward.RewardedVideoAdImpl(activity);
        }
        return rewardedVideoAd;
    }

    public interface InitializeListener {
        void onInitialized(boolean isSuccess);
    }
}
