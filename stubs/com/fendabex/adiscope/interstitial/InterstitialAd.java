package com.fendabex.adiscope.interstitial;

import com.fendabex.adiscope.AdiscopeError;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): the interstitial API. The stand-in's
 * media setup has no interstitial unit, so every load fails with no fill.
 */
public final class InterstitialAd {
    private InterstitialAdListener listener;

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load(String unitId) {
        if (listener != null) listener.onInterstitialAdFailedToLoad(AdiscopeError.NO_FILL);
    }

    /** Returns false: nothing is ever loaded. */
    public boolean show() {
        return false;
    }
}
