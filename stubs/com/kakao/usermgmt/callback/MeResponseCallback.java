package com.kakao.usermgmt.callback;

import com.kakao.usermgmt.response.model.UserProfile;

/** Stand-in for the Kakao SDK v1 (not served by Maven Central): the answer to a request for the user. */
public abstract class MeResponseCallback {
    public abstract void onSuccess(UserProfile profile);

    public abstract void onFailure(String message);
}
