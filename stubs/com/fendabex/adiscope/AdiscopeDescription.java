package com.fendabex.adiscope;

/** Stand-in for the Adiscope SDK core (vendor repository only): texts describing a network's failure. */
public final class AdiscopeDescription {
    public static final String TAPJOY_NOT_AVAILABLE = "tapjoy content not available";
    public static final String TAPJOY_NOT_READY_CONTENT = "tapjoy content not ready";

    private AdiscopeDescription() {
    }
}
