/*
 * Carries one ad-fund entry for a list or summary view. It adds a title, type, nickname, several
 * Yn string flags, the numeric fund id and an AdMission to the fields inherited from
 * CommonIdolInfo. Every accessor stores or returns its value unchanged, with no validation.
 */
package com.soldelor.ichampclient.dao.adfund;

import com.soldelor.ichampclient.dao.myidol.CommonIdolInfo;

public class AdContent extends CommonIdolInfo {
    private String nickname;
    private String title;
    private String type;
    /**
     * The four Yn fields are kept as raw strings; comparing them against any value is left to
     * callers, and each is null until its setter runs.
     */
    private String eventYn;
    private String goalYn;
    private String goalMaxYn;
    private String pickYn;
    /**
     * adFundId is a primitive int, so it reads 0 rather than null when never set.
     */
    private int adFundId;
    private AdMission mission;

    public int getAdFundId() {
        return adFundId;
    }

    public String getEventYn() {
        return eventYn;
    }

    public String getGoalMaxYn() {
        return goalMaxYn;
    }

    public String getGoalYn() {
        return goalYn;
    }

    public AdMission getMission() {
        return mission;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPickYn() {
        return pickYn;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAdFundId(int adFundId) {
        this.adFundId = adFundId;
    }

    public void setEventYn(String eventYn) {
        this.eventYn = eventYn;
    }

    public void setGoalMaxYn(String goalMaxYn) {
        this.goalMaxYn = goalMaxYn;
    }

    public void setGoalYn(String goalYn) {
        this.goalYn = goalYn;
    }

    public void setMission(AdMission mission) {
        this.mission = mission;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPickYn(String pickYn) {
        this.pickYn = pickYn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
