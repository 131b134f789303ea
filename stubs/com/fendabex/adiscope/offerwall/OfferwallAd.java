package com.fendabex.adiscope.offerwall;

import android.app.Activity;

import com.fendabex.adiscope.AdiscopeError;

/**
 * Stand-in for the Adiscope SDK core (vendor repository only): the offerwall API. The stand-in's
 * media setup has no offerwall unit, so the offerwall never opens.
 */
public final class OfferwallAd {
    private OfferwallAdListener listener;

    public void setOfferwallAdListener(OfferwallAdListener listener) {
        this.listener = listener;
    }

    /** Returns false when the offerwall cannot be shown (always, here). */
    public boolean show(Activity activity, String unitId, String[] filterTypes) {
        if (listener != null) listener.onOfferwallAdFailedToShow(unitId, AdiscopeError.NO_FILL);
        return false;
    }
}
