package com.tapjoy;

/** Stand-in for the Tapjoy SDK (not served by Maven Central): told how Tapjoy.connect ended. */
public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
