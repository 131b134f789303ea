package com.tapjoy;

/** Stand-in for the Tapjoy SDK (not served by Maven Central): told how Tapjoy.setUserID ended. */
public interface TJSetUserIDListener {
    void onSetUserIDSuccess();

    void onSetUserIDFailure(String error);
}
