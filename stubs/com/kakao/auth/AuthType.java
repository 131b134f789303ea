package com.kakao.auth;

/** Stand-in for the Kakao SDK v1 (not served by Maven Central): how the session is opened. */
public enum AuthType {
    KAKAO_LOGIN_ALL
}
