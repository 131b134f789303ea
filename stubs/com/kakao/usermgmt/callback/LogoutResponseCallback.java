package com.kakao.usermgmt.callback;

/** Stand-in for the Kakao SDK v1 (not served by Maven Central): told when logout has completed. */
public abstract class LogoutResponseCallback {
    public abstract void onCompleteLogout();
}
