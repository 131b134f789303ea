/*
 * Signs in with Facebook and reports the outcome through LoginSnsDialog's onSuccess, onFail and
 * onCancel. onCreate reuses the SDK's current access token while it has not expired; otherwise it
 * registers a login callback on callbackManager and starts the SDK's login for the public_profile
 * permission. In both cases the member carries the Facebook user id and access token, with no
 * name.
 */
package com.soldelor.ichampclient.frag.login;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.soldelor.ichampclient.dao.member.LoginService;
import com.soldelor.ichampclient.dao.member.SnsMember;

import java.util.Collections;

/**
 * Facebook login through the Facebook SDK: a still valid access token logs in at once, otherwise
 * the SDK's login screen asks.
 */
public class LoginFacebookDialog extends LoginSnsDialog {

    /**
     * Receives the SDK login result; the callback registered on it in onCreate turns that result
     * into onSuccess, onCancel or onFail.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public static void logOut() {
        // Clears the SDK's current token, so the next login goes through the login screen again.
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (token != null && !token.isExpired()) {
                // Returns before any callback is registered or login screen opened.
                onSuccess(new SnsMember(LoginService.FACEBOOK, token.getUserId(), token.getToken(), null));
                return;
            }
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult result) {
                    AccessToken token = result.getAccessToken();
                    LoginFacebookDialog.this.onSuccess(new SnsMember(LoginService.FACEBOOK, token.getUserId(), token.getToken(), null));
                }

                @Override
                public void onCancel() {
                    LoginFacebookDialog.this.onCancel();
                }

                @Override
                public void onError(FacebookException error) {
                    // SDK errors become a failure report, which also closes this screen.
                    onFail(error);
                }
            });
            LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, Collections.singletonList("public_profile"));
        } catch (RuntimeException e) {
            // the SDK is not set up on this device
            onFail(e);
        }
    }
}
