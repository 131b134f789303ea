package com.linecorp.linesdk.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.Scope;

import java.util.Collections;

/**
 * Stand-in for the LINE SDK (not served by Maven Central): API client of one channel. It answers
 * from the local login that LineAuthenticationActivity stored; no LINE server is called.
 */
public class LineApiClient {
    private final SharedPreferences prefs;

    LineApiClient(Context context, String channelId) {
        prefs = context.getSharedPreferences("linesdk." + channelId, Context.MODE_PRIVATE);
    }

    public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
        String token = prefs.getString("token", null);
        return new LineApiResponse<>(token != null,
                token == null ? null : new LineAccessToken(token, prefs.getLong("expiresIn", 0),
                        prefs.getLong("issuedAt", 0)));
    }

    /** A local token has nothing to renew: answers with the stored one. */
    public LineApiResponse<LineAccessToken> refreshAccessToken() {
        // The expiry stays as stored, unlike the LINE SDK, whose refresh issues a new token.
        return getCurrentAccessToken();
    }

    public LineApiResponse<LineCredential> verifyToken() {
        LineAccessToken token = getCurrentAccessToken().getResponseData();
        return new LineApiResponse<>(token != null,
                token == null ? null : new LineCredential(token, Collections.singletonList(Scope.PROFILE)));
    }

    public LineApiResponse<LineProfile> getProfile() {
        String userId = prefs.getString("userId", null);
        return new LineApiResponse<>(userId != null,
                userId == null ? null : new LineProfile(userId, prefs.getString("displayName", null)));
    }

    /** Forgets the stored login. */
    public LineApiResponse<Void> logout() {
        prefs.edit().clear().apply();
        return new LineApiResponse<>(true, null);
    }
}
