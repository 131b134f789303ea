package com.soldelor.ichampclient.mgr

import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.util.Logger

/**
 * The users the logged-in user has blocked, loaded from the server when the main screen starts;
 * screens do not open a blocked user's profile.
 */
object BlockUserMgr {
    /**
     * Empty until the first load succeeds, so nobody counts as blocked before then. A failed load
     * keeps the previous set.
     */
    private var blockedIds: Set<String> = emptySet()

    @JvmStatic
    fun updateList() {
        Comm.req(Comm.svc.getBlockUserList()) { e, ids ->
            if (ids != null) blockedIds = ids.toSet() else Logger.log("block list not loaded: $e")
        }
    }

    /**
     * A null id is never in the set, so it gives false.
     */
    @JvmStatic
    fun isBlockUser(userId: String?): Boolean = userId in blockedIds
}
