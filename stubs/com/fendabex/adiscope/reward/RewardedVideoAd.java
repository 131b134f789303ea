package com.fendabex.adiscope.reward;

/** Stand-in for the Adiscope SDK core (vendor repository only): the rewarded-video API. */
public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void load(String unitId);

    boolean isLoaded(String unitId);

    /** Returns false while a show is already running. */
    boolean show();
}
