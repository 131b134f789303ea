/*
 * Signs in with Kakao: onCreate starts the Kakao SDK with the application context, adds
 * sessionCallback to the current session and opens it, reusing a stored session when
 * checkAndImplicitOpen succeeds. Once the session opens, the callback requests the user profile
 * and reports a member with the Kakao id, the session's access token and the nickname. A failed
 * profile request reports a login failure, and a failed session open reports a cancel. onDestroy
 * removes the callback from the shared session.
 */
package com.soldelor.ichampclient.frag.login;

import android.content.Context;
import android.os.Bundle;

import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;
import com.kakao.auth.Session;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.exception.KakaoException;
import com.soldelor.ichampclient.dao.ErrorCode;
import com.soldelor.ichampclient.dao.member.LoginService;
import com.soldelor.ichampclient.dao.member.SnsMember;
import com.soldelor.ichampclient.data.model.Error;
import com.soldelor.ichampclient.exception.ApiFailException;

/**
 * Kakao login: opens the Kakao session (the stored one when it is still valid), then reads the
 * user's id and nickname.
 */
public class LoginKakaoDialog extends LoginSnsDialog {

    /**
     * Kept as a field so the same object added in onCreate is removed in onDestroy.
     */
    private final ISessionCallback sessionCallback = new ISessionCallback() {
        @Override
        public void onSessionOpened() {
            UserManagement.getInstance().requestMe(new MeResponseCallback() {
                @Override
                public void onSuccess(UserProfile profile) {
                    LoginKakaoDialog.this.onSuccess(new SnsMember(LoginService.KAKAO, String.valueOf(profile.getId()),
                            Session.getCurrentSession().getAccessToken(), profile.getNickname()));
                }

                @Override
                public void onFailure(String message) {
                    // The Kakao message is wrapped in ApiFailException with the login-fail error
                    // code, which also closes this screen.
                    onFail(new ApiFailException(new Error(ErrorCode.API_ERR_AUTH_LOGIN_FAIL, message)));
                }
            });
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            // Every open failure is reported as a cancel, and the exception itself is dropped.
            onCancel();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK config holds only the application context, never this dialog or its activity.
        final Context appContext = requireContext().getApplicationContext();
        try {
            KakaoSDK.init(new KakaoAdapter() {
                @Override
                public IApplicationConfig getApplicationConfig() {
                    return () -> appContext;
                }
            });
        } catch (KakaoSDK.AlreadyInitializedException e) {
            // initialized by an earlier login or logout
        }
        // Added before opening so an immediate implicit open still reaches the callback.
        Session.getCurrentSession().addCallback(sessionCallback);
        // checkAndImplicitOpen is false when no usable stored session exists; then open shows
        // Kakao's login with AuthType.KAKAO_LOGIN_ALL.
        if (!Session.getCurrentSession().checkAndImplicitOpen()) {
            Session.getCurrentSession().open(AuthType.KAKAO_LOGIN_ALL, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The session is shared across the app, so without this a later session event would call
        // back into a destroyed dialog.
        Session.getCurrentSession().removeCallback(sessionCallback);
    }
}
