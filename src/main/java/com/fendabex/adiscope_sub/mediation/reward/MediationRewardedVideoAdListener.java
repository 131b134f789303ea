/*
 * Callback contract through which a rewarded-video adapter reports initialization, loading,
 * showing, reward and close events, with every call passing the adapter itself.
 */
package com.fendabex.adiscope_sub.mediation.reward;

import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.reward.RewardItem;

public interface MediationRewardedVideoAdListener {
    void onAdLoaded(MediationRewardedVideoAdAdapter mediationAdapter);

    /**
     * Load-stage callbacks carry no unit id, matching loadAd, which takes none; failures here and
     * in showing add an AdiscopeError plus a free-text reason.
     */
    void onAdFailedToLoad(MediationRewardedVideoAdAdapter mediationAdapter, AdiscopeError error, String reason);

    void onAdOpened(String unitId, MediationRewardedVideoAdAdapter mediationAdapter);

    void onAdFailedToShow(String unitId, MediationRewardedVideoAdAdapter mediationAdapter, AdiscopeError error, String reason);

    void onRewarded(String unitId, MediationRewardedVideoAdAdapter mediationAdapter, RewardItem rewardItem);

    void onAdClosed(String unitId, MediationRewardedVideoAdAdapter mediationAdapter);

    void onInitializationSucceeded(MediationRewardedVideoAdAdapter mediationRewardedVideoAdAdapter);

    /**
     * Unlike the load and show failures, initialization failure passes only the error, with no
     * reason string.
     */
    void onInitializationFailed(MediationRewardedVideoAdAdapter mediationAdapter, AdiscopeError error);
}
