/*
 * Mutable holder for reward totals (overall, star, time, heart) and the list of individual Reward
 * entries. Apart from the plain accessors, getReward gives bounds-checked access into the list and
 * returns null instead of throwing when the list is absent, empty or too short.
 */
package com.soldelor.ichampclient.dao.reward;

import java.util.ArrayList;

public class RewardList {

    private int totalReward;
    private int starReward;
    private int timeReward;
    private int heartReward;
    private ArrayList<Reward> rewardList;

    public int getTotalReward() {
        return totalReward;
    }

    public int getHeartReward() {
        return heartReward;
    }

    public Reward getReward(int index) {
        // Index is accepted only up to size minus one: with three entries, index 2 returns the
        // last entry and index 3 falls through to null.
        if (rewardList != null && rewardList.size() > 0 && rewardList.size() - 1 >= index) {
            return rewardList.get(index);
        }
        return null;
    }

    /**
     * Hands out the stored list itself, so changes the caller makes to it are seen by this object.
     */
    public ArrayList<Reward> getRewardList() {
        return rewardList;
    }

    public int getStarReward() {
        return starReward;
    }

    public int getTimeReward() {
        return timeReward;
    }

    public void setHeartReward(int heartReward) {
        this.heartReward = heartReward;
    }

    public void setRewardList(ArrayList<Reward> rewardList) {
        this.rewardList = rewardList;
    }

    public void setStarReward(int starReward) {
        this.starReward = starReward;
    }

    public void setTimeReward(int timeReward) {
        this.timeReward = timeReward;
    }

    public void setTotalReward(int totalReward) {
        this.totalReward = totalReward;
    }

    @Override
    public String toString() {
        return "RewardList{" +
                "totalReward=" + totalReward +
                ", rewardList='" + rewardList + '\'' +
                '}';
    }
}
