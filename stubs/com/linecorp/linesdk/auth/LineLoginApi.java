package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.Scope;

import java.util.Collections;

/**
 * Stand-in for the LINE SDK (not served by Maven Central): login intents open the local login
 * screen (LineAuthenticationActivity), whose result intent is read back here.
 */
public final class LineLoginApi {
    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(context, LineAuthenticationActivity.class).putExtra("channelId", channelId);
    }

    /** There is no LINE app to hand over to, so this is the same screen. */
    public static Intent getLoginIntentWithoutLineAppAuth(Context context, String channelId,
                                                          LineAuthenticationParams params) {
        return getLoginIntent(context, channelId, params);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        String token = intent == null ? null : intent.getStringExtra("token");
        // Gives INTERNAL_ERROR, never the CANCEL the LINE SDK reports when the user backs out.
        if (token == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null,
                    new LineApiError("no login result in intent"));
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS,
                new LineProfile(intent.getStringExtra("userId"), intent.getStringExtra("displayName")),
                new LineCredential(new LineAccessToken(token, intent.getLongExtra("expiresIn", 0),
                        intent.getLongExtra("issuedAt", 0)),
                        Collections.singletonList(Scope.PROFILE)),
                null);
    }
}
