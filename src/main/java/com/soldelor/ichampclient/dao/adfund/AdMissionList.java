/*
 * Describes one mission inside an AdMission list as three plain fields with getters and setters.
 */
package com.soldelor.ichampclient.dao.adfund;

public class AdMissionList {

    private String 	description;    // 미션 설명
    /**
     * An int, unlike the two String fields; this class does not check or use its value.
     */
    private int mission;
    private String missionGoalYn;   // 미션 달성 여부 Y/N

    public String getDescription() {
        return description;
    }
    public int getMission() {
        return mission;
    }
    public String getMissionGoalYn() {
        return missionGoalYn;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public void setMission(int mission) {
        this.mission = mission;
    }
    public void setMissionGoalYn(String missionGoalYn) {
        this.missionGoalYn = missionGoalYn;
    }

}
