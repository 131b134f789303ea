package com.kakao.usermgmt;

import com.kakao.auth.Session;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

/**
 * Stand-in for the Kakao SDK v1 (not served by Maven Central): user requests. The signed-in user is
 * the local test account; logout is local.
 */
public class UserManagement {
    private static final UserManagement INSTANCE = new UserManagement();

    public static UserManagement getInstance() {
        return INSTANCE;
    }

    /** Nothing is held on a server, so logout completes at once. */
    public void requestLogout(LogoutResponseCallback callback) {
        callback.onCompleteLogout();
    }

    /** The local test account, while the session is open. */
    public void requestMe(MeResponseCallback callback) {
        // Answers before returning here; the real request answers asynchronously.
        if (Session.getCurrentSession().getAccessToken() == null) {
            callback.onFailure("session closed");
        } else {
            callback.onSuccess(new UserProfile(1000001L, "Kakao Tester"));
        }
    }
}
