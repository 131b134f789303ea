package com.kakao.auth;

import android.content.Context;

/** Stand-in for the Kakao SDK v1 (not served by Maven Central): the app's configuration given to KakaoSDK.init. */
public interface IApplicationConfig {
    Context getApplicationContext();
}
