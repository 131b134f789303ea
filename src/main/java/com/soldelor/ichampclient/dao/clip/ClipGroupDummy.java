/*
 * Pairs one clip group with a user's info in a plain holder with getters and setters and no other
 * logic.
 */
package com.soldelor.ichampclient.dao.clip;

import com.soldelor.ichampclient.dao.user.UserInfo;

public class ClipGroupDummy {
    private UserInfo user;
    private ClipGroup clipGroup;

    public ClipGroup getClipGroup() {
        return clipGroup;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setClipGroup(ClipGroup clipGroup) {
        this.clipGroup = clipGroup;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
