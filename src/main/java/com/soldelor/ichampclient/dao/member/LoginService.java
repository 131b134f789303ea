package com.soldelor.ichampclient.dao.member;

import com.soldelor.ichampclient.frag.login.LoginFacebookDialog;
import com.soldelor.ichampclient.frag.login.LoginGoogleDialog;
import com.soldelor.ichampclient.frag.login.LoginKakaoDialog;
import com.soldelor.ichampclient.logic.login.LoginLineDialog;

public enum LoginService {
    /**
     * MBCPLUS and NEWMBCPLUS have no login dialog class, so callers must handle null.
     */
    MBCPLUS(null),
    FACEBOOK(LoginFacebookDialog.class), // SNS Login from Facebook
    GOOGLE(LoginGoogleDialog.class), // SNS Login from Google
    KAKAO(LoginKakaoDialog.class), // SNS Login from Kakao
    LINE(LoginLineDialog.class), // SNS Login from Line
    NEWMBCPLUS(null);

    private Class<?> loginDialogClass;

    private LoginService(Class<?> loginDialogClass) {
        this.loginDialogClass = loginDialogClass;
    }

    /**
     * Returns null for MBCPLUS and NEWMBCPLUS.
     */
    public Class<?> getLoginDialogClass() {
        return this.loginDialogClass;
    }
}
