/*
 * Callbacks through which a rewarded-video adapter reports results, each naming the reporting
 * adapter. Initialization and load events carry no ad unit id, while failed-to-show, opened,
 * rewarded and closed events identify the ad unit. Failures carry an AdiscopeError, and load and
 * show failures also a response id.
 */
package com.fendabex.adiscope.mediation.reward;

import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.reward.RewardItem;

public interface MediationRewardedVideoAdListener {

    void onInitializationSucceeded(MediationRewardedVideoAdAdapter adapter);

    void onInitializationFailed(MediationRewardedVideoAdAdapter adapter,
                                AdiscopeError error);

    void onAdLoaded(MediationRewardedVideoAdAdapter adapter);

    void onAdFailedToLoad(MediationRewardedVideoAdAdapter adapter,
                          AdiscopeError error, String responseId);

    void onAdFailedToShow(String adUnitId,
                          MediationRewardedVideoAdAdapter adapter,
                          AdiscopeError error, String responseId);

    void onAdOpened(String adUnitId,
                    MediationRewardedVideoAdAdapter adapter);

    /**
     * The RewardItem arrives in its own event, apart from onAdClosed.
     */
    void onRewarded(String adUnitId,
                    MediationRewardedVideoAdAdapter adapter, RewardItem reward);

    void onAdClosed(String adUnitId,
                    MediationRewardedVideoAdAdapter adapter);
}
