package com.soldelor.ichampclient.dao.user;

/**
 * One place of a producer ranking: the user who holds it.
 */
public class Rankings {
    /**
     * Null when the response omits the user; there is no setter.
     */
    private UserInfo user;

    public UserInfo getUser() { return user; }
}
