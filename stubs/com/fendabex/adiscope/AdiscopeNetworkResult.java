package com.fendabex.adiscope;

/** Stand-in for the Adiscope SDK core (vendor repository only): "result" values of a network event (1 is success, as the core logs it). */
public final class AdiscopeNetworkResult {
    public static final int RESULT_COMMON_FAIL = 0;
    public static final int RESULT_NO_FILL = 2;

    private AdiscopeNetworkResult() {
    }
}
