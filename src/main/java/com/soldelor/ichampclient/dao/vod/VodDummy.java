/*
 * Pairs one Vod with one UserInfo; both start null and are only stored and returned.
 */
package com.soldelor.ichampclient.dao.vod;

import com.soldelor.ichampclient.dao.user.UserInfo;

public class VodDummy {
    private Vod vod;
    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public Vod getVod() {
        return vod;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setVod(Vod vod) {
        this.vod = vod;
    }

}
