package com.fendabex.adiscope.mediation.interstitial;

import android.app.Activity;
import android.os.Bundle;

import com.fendabex.adiscope.core.model.InterstitialInfo;
import com.fendabex.adiscope.mediation.IMediationAdapter;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): an interstitial adapter. The tree's
 * adapters come from two SDK versions, one keyed by placement id and server parameters, one by
 * instance meta; each overrides its own set, so those have empty defaults.
 */
public interface MediationInterstitialAdAdapter extends IMediationAdapter {
    void initializeInterstitial(Activity activity, MediationInterstitialAdListener listener, Bundle serverParameters);

    boolean isInitializedInterstitial();

    default void loadInterstitial(String placementId, Bundle serverParameters) {
    }

    default boolean isLoadedInterstitial(String placementId, Bundle serverParameters) {
        return false;
    }

    default void showInterstitial(String placementId, Bundle serverParameters) {
    }

    default void loadInterstitial(InterstitialInfo.InstanceMeta instanceMeta) {
    }

    default void loadInterstitialCancel(InterstitialInfo.InstanceMeta instanceMeta) {
    }

    default boolean isLoadedInterstitial(InterstitialInfo.InstanceMeta instanceMeta) {
        return false;
    }

    default void showInterstitial(String adUnitId, InterstitialInfo.InstanceMeta instanceMeta) {
    }

    /** The server-parameter key holding the placement id. */
    default String getInterstitialPlacementId() {
        return null;
    }
}
