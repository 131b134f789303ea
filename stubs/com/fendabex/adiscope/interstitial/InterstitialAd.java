package com.fendabex.adiscope.interstitial;

import com.fendabex.adiscope.AdiscopeError;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): the interstitial API. The Adiscope
 * server is not reachable, so every load fails.
 */
public final class InterstitialAd {
    private InterstitialAdListener listener;

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load(String unitId) {
        if (listener != null) listener.onInterstitialAdFailedToLoad(AdiscopeError.INITIALIZE_ERROR);
    }

    /** Returns false: nothing is ever loaded. */
    public boolean show() {
        return false;
    }
}
