package com.soldelor.ichampclient.mgr.login

import com.soldelor.ichampclient.data.member.Member

/** Told how a LoginMgr.login ended. */
interface LoginListener {
    fun onSuccess(member: Member)

    /** A cancelled SNS sign-in arrives here as a CanceledException. */
    fun onFail(e: Throwable)

    /**
     * A cancelled SNS sign-in does not come here; it comes to onFail.
     */
    fun onCancel()
}
