package com.soldelor.ichampclient.session

import com.soldelor.ichampclient.dao.member.Member
import com.soldelor.ichampclient.libs.LoginManager

/** The signed-in member, or null. */
object MemberSession {
    /**
     * Read on every call, not cached, so it reflects logins and logouts since the last call.
     */
    fun member(): Member? = LoginManager.getInstance().member
}
