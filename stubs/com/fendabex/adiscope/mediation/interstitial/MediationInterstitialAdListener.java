package com.fendabex.adiscope.mediation.interstitial;

import android.os.Bundle;

import com.fendabex.adiscope.AdiscopeError;
import com.fendabex.adiscope.core.model.InterstitialInfo;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): told of an interstitial adapter's
 * events, in both forms the tree's adapters use (by unit id, and by instance meta).
 */
public interface MediationInterstitialAdListener {
    void onAdLoaded(String unitId, MediationInterstitialAdAdapter adapter);

    void onAdFailedToLoad(String unitId, MediationInterstitialAdAdapter adapter, AdiscopeError error, String message);

    void onAdOpened(String unitId, MediationInterstitialAdAdapter adapter);

    void onAdFailedToShow(String unitId, MediationInterstitialAdAdapter adapter, AdiscopeError error, String message);

    void onAdClosed(String unitId, MediationInterstitialAdAdapter adapter);

    void onInitializationSucceeded(MediationInterstitialAdAdapter adapter, InterstitialInfo.InstanceMeta instanceMeta);

    void onInitializationFailed(MediationInterstitialAdAdapter adapter, AdiscopeError error,
                                InterstitialInfo.InstanceMeta instanceMeta);

    void onAdLoaded(InterstitialInfo.InstanceMeta instanceMeta);

    void onAdFailedToLoad(InterstitialInfo.InstanceMeta instanceMeta, AdiscopeError error, Bundle extras);

    void onAdOpened(InterstitialInfo.InstanceMeta instanceMeta);

    void onAdClick(InterstitialInfo.InstanceMeta instanceMeta);

    void onAdFailedToShow(InterstitialInfo.InstanceMeta instanceMeta, AdiscopeError error, Bundle extras);

    void onAdClosed(InterstitialInfo.InstanceMeta instanceMeta);
}
