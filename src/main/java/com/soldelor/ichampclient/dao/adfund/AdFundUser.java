package com.soldelor.ichampclient.dao.adfund;

import com.soldelor.ichampclient.dao.user.UserInfo;

/**
 * A user who gave to a fund, and how many hearts.
 */
public class AdFundUser {
    private UserInfo user;
    /**
     * The hearts given, as a long.
     */
    private long reward;

    public UserInfo getUser() { return user; }
    public long getReward() { return reward; }
}
