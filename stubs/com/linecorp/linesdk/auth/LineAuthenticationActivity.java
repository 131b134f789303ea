package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for the LINE SDK's login screen (not served by Maven Central): signs in the local test
 * account with a locally made token, stores it for LineApiClient and returns it as the result.
 * The app's manifest must declare it for a real launch.
 */
public class LineAuthenticationActivity extends Activity {
    private static final String TEST_USER_ID = "U-local-test";
    private static final String TEST_DISPLAY_NAME = "Local Test User";
    private static final long EXPIRES_IN_MILLIS = 30L * 24 * 60 * 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = "local-" + UUID.randomUUID();
        long issuedAt = System.currentTimeMillis();
        getSharedPreferences("linesdk." + getIntent().getStringExtra("channelId"), MODE_PRIVATE).edit()
                .putString("token", token).putLong("expiresIn", EXPIRES_IN_MILLIS).putLong("issuedAt", issuedAt)
                .putString("userId", TEST_USER_ID).putString("displayName", TEST_DISPLAY_NAME).apply();
        // Always RESULT_OK; the LINE SDK's screen can also end cancelled.
        setResult(RESULT_OK, new Intent().putExtra("token", token).putExtra("expiresIn", EXPIRES_IN_MILLIS)
                .putExtra("issuedAt", issuedAt).putExtra("userId", TEST_USER_ID).putExtra("displayName", TEST_DISPLAY_NAME));
        finish();
    }
}
