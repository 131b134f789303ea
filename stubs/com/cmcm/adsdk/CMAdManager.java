package com.cmcm.adsdk;

import android.content.Context;

/** Stand-in for the Cheetah Mobile ad SDK (not served by Maven Central): no ads are served, init does nothing. */
public final class CMAdManager {
    private CMAdManager() {
    }

    public static void applicationInit(Context context, String appId, String channelId) {
    }
}
