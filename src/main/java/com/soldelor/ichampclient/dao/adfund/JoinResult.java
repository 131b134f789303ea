/*
 * Holds the server's reply to a join request: a success flag, the join id and the user's info.
 * From the user's info it derives a level-up reward and whether the user's grade rose.
 */
package com.soldelor.ichampclient.dao.adfund;

import com.soldelor.ichampclient.dao.user.LevelUpInfo;
import com.soldelor.ichampclient.dao.user.UserInfo;

public class JoinResult {
    /**
     * for checking join success/fail
     */
    private boolean success;

    /**
     * join id in server
     */
    private int joinId;

    /**
     * my info
     */
    private UserInfo user;

    public int getJoinId() {
        return joinId;
    }

    /**
     * Returns the reward from the user's level-up info, or 0 when either the user or that info is
     * null.
     */
    public int getLevelUpReward() {
        if (user != null) {
            LevelUpInfo levelUpInfo = user.getLevelUpInfo();
            if (levelUpInfo != null) {
                return levelUpInfo.getReward();
            }
        }
        return 0;
    }

    public UserInfo getUser() {
        return user;
    }

    /**
     * True only when the previous grade is positive and the current grade is higher; for example,
     * previous 2 and current 3 gives true, while previous 0 gives false whatever the current
     * grade.
     */
    public boolean isGradeUp() {
        if (user != null) {
            LevelUpInfo levelUpInfo = user.getLevelUpInfo();
            if (levelUpInfo != null) {
                if (levelUpInfo.getPrevGrade() > 0) {
                    return (user.getGrade() > levelUpInfo.getPrevGrade()) ? true : false;
                }
            }
        }
        return false;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setJoinId(int joinId) {
        this.joinId = joinId;
    }
}
