package com.ironsource.adapters.supersonicads;

import java.util.Map;

/** Stand-in for the old ironSource/Supersonic offerwall API (no longer served): offerwall settings. */
public class SupersonicConfig {
    private static final SupersonicConfig INSTANCE = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return INSTANCE;
    }

    /** Parameters for offerwall requests; no request is made, so they are not kept. */
    public void setOfferwallCustomParams(Map<String, String> params) {
    }
}
