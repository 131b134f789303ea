package com.kakao.auth;

/**
 * Stand-in for the Kakao SDK v1 (not served by Maven Central): init takes the adapter once and
 * creates the current session; a second init throws, as the callers expect.
 */
public final class KakaoSDK {
    private static KakaoAdapter adapter;

    private KakaoSDK() {
    }

    public static synchronized void init(KakaoAdapter kakaoAdapter) {
        if (adapter != null) throw new AlreadyInitializedException();
        adapter = kakaoAdapter;
        Session.current = new Session();
    }

    /** Thrown by init when the SDK is already initialized. */
    public static class AlreadyInitializedException extends RuntimeException {
        public AlreadyInitializedException() {
            super("KakaoSDK is already initialized");
        }
    }
}
