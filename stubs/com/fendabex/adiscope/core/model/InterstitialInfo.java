package com.fendabex.adiscope.core.model;

/** Stand-in for the Adiscope SDK core (vendor repository only): the server's interstitial setup. */
public class InterstitialInfo {
    /** One network instance of an interstitial unit. */
    public static class InstanceMeta {
        private String adiscopeTraceId;
        private String placementId;

        public String getAdiscopeTraceId() {
            return adiscopeTraceId;
        }

        public String getPlacementId() {
            return placementId;
        }
    }
}
