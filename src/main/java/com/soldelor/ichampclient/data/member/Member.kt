package com.soldelor.ichampclient.data.member

import com.soldelor.ichampclient.data.enums.LoginType

/**
 * A signed-in member as the login flow reports it; loggedInInfoForClient (set by the client, not
 * sent by the server) says with which account and id.
 */
data class Member(
    val loggedInInfoForClient: LoggedInInfo?
) {
    /**
     * Pairs the account kind with its id; data class equality compares both.
     */
    data class LoggedInInfo(
        val loginType: LoginType,
        val id: String
    )
}
