package com.kakao.auth;

/** Stand-in for the Kakao SDK v1 (not served by Maven Central): supplies the SDK's configuration. */
public abstract class KakaoAdapter {
    public abstract IApplicationConfig getApplicationConfig();
}
