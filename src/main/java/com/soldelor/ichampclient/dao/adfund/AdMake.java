package com.soldelor.ichampclient.dao.adfund;

import com.soldelor.ichampclient.dao.user.LevelUpInfo;
import com.soldelor.ichampclient.dao.user.UserInfo;

/**
 * The answer to an ad request: the new ad's id and the user, with what any level-up paid.
 */
public class AdMake {
    private String id;
    private UserInfo user;

    public String getId() { return id; }
    public UserInfo getUser() { return user; }

    /** The hearts the level-up paid, 0 without one. */
    public int getLevelUpReward() {
        // A missing user or a missing level-up both give 0.
        LevelUpInfo info = user == null ? null : user.getLevelUpInfo();
        return info == null ? 0 : info.getReward();
    }

    /** True when a previous grade above 0 is known and the current grade exceeds it. */
    public boolean isGradeUp() {
        LevelUpInfo info = user == null ? null : user.getLevelUpInfo();
        // Example: prevGrade 3 and grade 4 is a grade up; prevGrade 0 means unknown and never
        // counts.
        return info != null && info.getPrevGrade() > 0 && user.getGrade() > info.getPrevGrade();
    }
}
