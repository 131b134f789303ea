/*
 * Holds level data: the benefits list, a level-up reward and the next level's details, each stored
 * as given. Because it declares Serializable, serializing a filled instance also needs Benefit and
 * NextLevelInfo to be serializable.
 */
package com.soldelor.ichampclient.dao.user;

import java.io.Serializable;
import java.util.ArrayList;

public class LevelInfo implements Serializable {
    private ArrayList<Benefit> benefits;
    private int levelUpReward;
    private NextLevelInfo nextLevelInfo;

    public ArrayList<Benefit> getBenefits() {
        return this.benefits;
    }

    public int getLevelUpReward() {
        return this.levelUpReward;
    }

    public NextLevelInfo getNextLevelInfo() {
        return this.nextLevelInfo;
    }

    public void setBenefits(ArrayList<Benefit> benefits) {
        this.benefits = benefits;
    }

    public void setLevelUpReward(int levelUpReward) {
        this.levelUpReward = levelUpReward;
    }

    public void setNextLevelInfo(NextLevelInfo nextLevelInfo) {
        this.nextLevelInfo = nextLevelInfo;
    }
}
