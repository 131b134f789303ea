package com.kakao.auth;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Kakao SDK v1 (not served by Maven Central): the login session. No Kakao login
 * screen is rebuilt: opening the session signs in the local test account at once, with a token
 * made here; the callbacks run on the main thread.
 */
public class Session {
    static Session current;

    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private String accessToken;

    /** Throws IllegalStateException before KakaoSDK.init, like the SDK. */
    public static Session getCurrentSession() {
        if (current == null) throw new IllegalStateException("KakaoSDK is not initialized");
        return current;
    }

    /** Returns whether the session consumed the result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false here, since no login screen is started; the real session consumes its login
        // results.
        return false;
    }

    public void addCallback(ISessionCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    /** Opens the session from its stored token, if there is one; returns whether it did. */
    public boolean checkAndImplicitOpen() {
        if (accessToken == null) return false;
        notifyOpened();
        return true;
    }

    public void open(AuthType authType, Fragment fragment) {
        accessToken = "kakao-local-" + UUID.randomUUID();
        notifyOpened();
    }

    public String getAccessToken() {
        return accessToken;
    }

    private void notifyOpened() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ISessionCallback callback : new ArrayList<>(callbacks)) callback.onSessionOpened();
        });
    }
}
