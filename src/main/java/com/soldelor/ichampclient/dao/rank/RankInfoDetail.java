/*
 * Mutable holder for one ranking entry. It inherits whatever MyIdol carries and adds rank figures,
 * a reward amount, a time-based reward amount, a date stamp and the related UserInfo. Each field
 * is a plain getter and setter pair with no validation or derived values, so callers can fill it
 * in any order and read back exactly what they set.
 */
package com.soldelor.ichampclient.dao.rank;

import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.user.UserInfo;

/**
 * Extends MyIdol, so a ranking row can be passed wherever a MyIdol is expected.
 */
public class RankInfoDetail extends MyIdol {

    private long availableTimeReward;
    private int changeRank;
    private int changeRate;
    private int currentRank;
    /**
     * Kept as a raw long with no unit conversion here, so writers and readers must agree on what
     * the number means.
     */
    private long date;
    private long reward;
    private UserInfo user;

    public long getAvailableTimeReward() {
        return availableTimeReward;
    }

    public int getChangeRank() {
        return changeRank;
    }

    public int getChangeRate() {
        return changeRate;
    }

    public int getCurrentRank() {
        return currentRank;
    }

    public long getDate() {
        return date;
    }

    public long getReward() {
        return reward;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setAvailableTimeReward(long availableTimeReward) {
        this.availableTimeReward = availableTimeReward;
    }

    public void setChangeRank(int changeRank) {
        this.changeRank = changeRank;
    }

    public void setChangeRate(int changeRate) {
        this.changeRate = changeRate;
    }

    public void setCurrentRank(int currentRank) {
        this.currentRank = currentRank;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setReward(long reward) {
        this.reward = reward;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
