package com.fendabex.adiscope.reward;

import com.fendabex.adiscope.AdiscopeError;

/** Stand-in for the Adiscope SDK core (vendor repository only): told of a rewarded video's events. */
public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded(String unitId);

    void onRewardedVideoAdFailedToLoad(String unitId, AdiscopeError error);

    void onRewardedVideoAdOpened(String unitId);

    void onRewardedVideoAdClosed(String unitId);

    void onRewarded(String unitId, RewardItem reward);

    void onRewardedVideoAdFailedToShow(String unitId, AdiscopeError error);
}
