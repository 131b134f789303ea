/*
 * Groups the mission progress for an ad fund: two counters, a product name and link, and the
 * single missions as AdMissionList entries, all reached through plain getters and setters.
 */
package com.soldelor.ichampclient.dao.adfund;

import java.util.List;

public class AdMission {

    /**
     * goalCount and totalCount are set independently; nothing here ties them to each other or to
     * the size of list.
     */
    private int goalCount;
    private int totalCount;
    private String missionProductName;
    private String missionUrl;
    /**
     * Null until setList runs, and the getter hands back the stored list itself.
     */
    private List<AdMissionList> list;

    public int getGoalCount() {
        return goalCount;
    }
    public List<AdMissionList> getList() {
        return list;
    }
    public String getMissionProductName() {
        return missionProductName;
    }
    public String getMissionUrl() {
        return missionUrl;
    }
    public int getTotalCount() {
        return totalCount;
    }

    public void setGoalCount(int goalCount) {
        this.goalCount = goalCount;
    }
    public void setList(List<AdMissionList> list) {
        this.list = list;
    }
    public void setMissionProductName(String missionProductName) {
        this.missionProductName = missionProductName;
    }
    public void setMissionUrl(String missionUrl) {
        this.missionUrl = missionUrl;
    }
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


}
