package com.fendabex.adiscope;

import android.app.Activity;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): entry point. The Adiscope server is
 * not reachable, so initialization reports failure at once.
 */
public final class AdiscopeSdk {
    private AdiscopeSdk() {
    }

    public static void initialize(Activity activity, String mediaId, String mediaSecret, InitializeListener listener) {
        com.fendabex.adiscope.core.a.a().setMediaId(mediaId);
        listener.onInitialized(false);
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

    /** The rewarded-video API; every load fails, as the Adiscope server is not reachable. */
    public static com.fendabex.adiscope.reward.RewardedVideoAd getRewardedVideoAdInstance(Activity activity) {
        return new com.fendabex.adiscope.reward.RewardedVideoAd() {
            private com.fendabex.adiscope.reward.RewardedVideoAdListener listener;

            public void setRewardedVideoAdListener(com.fendabex.adiscope.reward.RewardedVideoAdListener listener) {
                this.listener = listener;
            }

            public void load(String unitId) {
                if (listener != null) listener.onRewardedVideoAdFailedToLoad(unitId, AdiscopeError.INITIALIZE_ERROR);
            }

            public boolean isLoaded(String unitId) {
                return false;
            }

            public boolean show() {
                return false;
            }
        };
    }

    public interface InitializeListener {
        void onInitialized(boolean isSuccess);
    }
}
