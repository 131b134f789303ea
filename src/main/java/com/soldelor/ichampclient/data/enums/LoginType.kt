package com.soldelor.ichampclient.data.enums

/**
 * The accounts a user can sign in with.
 */
enum class LoginType {
    /**
     * Member.LoggedInInfo records which of these a sign-in used.
     */
    GOOGLE, FACEBOOK, KAKAO, LINE, MBCPLUS
}
