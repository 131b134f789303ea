package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy SDK (not served by Maven Central): the Tapjoy service is not reachable,
 * so connecting fails, the SDK stays unconnected and requests that need a connection fail.
 */
public final class Tapjoy {
    private Tapjoy() {
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, TJConnectListener listener) {
        if (listener != null) listener.onConnectFailure();
    }

    public static boolean isConnected() {
        return false;
    }

    public static void setUserID(String userId, TJSetUserIDListener listener) {
        if (listener != null) listener.onSetUserIDFailure("Tapjoy is not connected");
    }

    /**
     * Ignores the activity, which Tapjoy keeps for showing content.
     */
    public static void setActivity(Activity activity) {
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(listener);
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        if (listener != null) listener.onGetCurrencyBalanceResponseFailure("Tapjoy is not connected");
    }
}
