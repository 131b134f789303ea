package com.miui.referrer.api;

/**
 * Stand-in for Xiaomi's GetApps install-referrer library (in no Maven repository): the listener of
 * its referrer service, which the AppsFlyer SDK implements. The library's client is not here, so
 * the SDK's own check finds no Xiaomi store and never connects; this interface only lets the SDK's
 * classes load on a JVM, whose verifier needs it where Android's does not.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
