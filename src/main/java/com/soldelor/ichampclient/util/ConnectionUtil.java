/*
 * Reads the device's active network from ConnectivityManager; isConnectedInternet reduces it to a
 * yes-or-no check built on getConnectedInternet.
 */
package com.soldelor.ichampclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's active network, as the video screens check it before playing.
 */
public class ConnectionUtil {

    @SuppressWarnings("deprecation")
    public static NetworkInfo getConnectedInternet(Context ctx) {
        return ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnectedInternet(Context ctx) {
        NetworkInfo info = getConnectedInternet(ctx);
        // No active network gives null, so null counts as offline before isConnected is asked.
        return info != null && info.isConnected();
    }
}
