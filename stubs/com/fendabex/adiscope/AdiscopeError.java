package com.fendabex.adiscope;

/** Stand-in for the Adiscope SDK core (vendor repository only): why an ad call failed. */
public enum AdiscopeError {
    INTERNAL_ERROR, MEDIATION_ERROR, INITIALIZE_ERROR, NETWORK_ERROR, SERVER_SETTING_ERROR,
    INVALID_REQUEST, NO_FILL, TIME_LIMIT;

    public int getCode() {
        return ordinal();
    }
}
