package com.fendabex.adiscope.offerwall;

import com.fendabex.adiscope.AdiscopeError;

/** Stand-in for the Adiscope SDK core (vendor repository only): told of an offerwall's events. */
public interface OfferwallAdListener {
    void onOfferwallAdOpened(String unitId);

    void onOfferwallAdClosed(String unitId);

    void onOfferwallAdFailedToShow(String unitId, AdiscopeError error);
}
