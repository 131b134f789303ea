/*
 * Serializable result holding a tab number, the user's raised level, its level-up reward and a
 * grade-up flag, all set once in the constructor, with no setters.
 */
package com.soldelor.ichampclient.dao.shop;

import java.io.Serializable;

public class CouponDetailResult implements Serializable {
    int tabNum;
    int levelUpReward;
    int userUpLevel;
    boolean gradeUp;
    /**
     * Argument order (tab, level, reward, gradeUp) differs from the field declaration order, so
     * callers must pass the level before the reward.
     */
    public CouponDetailResult(int tabNum, int userUpLevel, int levelUpReward, boolean gradeUp) {

        this.tabNum = tabNum;
        this.userUpLevel = userUpLevel;
        this.levelUpReward = levelUpReward;
        this.gradeUp = gradeUp;
    }

    public int getLevelUpReward() {
        return levelUpReward;
    }

    public int getTabNum() {
        return tabNum;
    }

    public int getUserUpLevel() {
        return userUpLevel;
    }

    public boolean isGradeUp() {
        return gradeUp;
    }

}
