/*
 * Holds one ad-funding entry as plain fields on top of the idol data inherited from
 * CommonIdolInfo, with its mission progress nested as an AdMission. Every member is a getter or
 * setter that reads or writes one field, so nothing is validated, derived or copied here.
 */
package com.soldelor.ichampclient.dao.adfund;

import com.soldelor.ichampclient.dao.myidol.CommonIdolInfo;

public class AdFund extends CommonIdolInfo {

	/**
	 * type, kindCode and the Yn fields are free text, so any comparison against expected values
	 * happens in the caller, not here.
	 */
	private String type;
	private String nickname;
	private String goalYn;
	private String goalMaxYn;
	private int goalReward;
	private String eventYn;
	private String title;
	private int adFundId;
	/**
	 * A long, unlike the int reward and rank fields; nothing in this class converts or compares
	 * it.
	 */
	private long activeEndDt;
	private String pictureUrl;
	private String kindCode;
	private int rank;
	private String pickYn;
	/**
	 * sumReward and goalReward are separate ints; no code here keeps one from exceeding the other
	 * or updates either.
	 */
	private int sumReward;
	/**
	 * Null until setMission is called, so readers of getMission must handle a fund that has no
	 * mission data.
	 */
	private AdMission mission;

	public long getActiveEndDt() {
		return activeEndDt;
	}

	public int getAdFundId() {
		return adFundId;
	}

	public String getEventYn() {
		return eventYn;
	}

	public String getGoalMaxYn() {
		return goalMaxYn;
	}

	public int getGoalReward() {
		return goalReward;
	}

	public String getGoalYn() {
		return goalYn;
	}

	public String getKindCode() {
		return kindCode;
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

	public String getPictureUrl() {
		return pictureUrl;
	}

	public int getRank() {
		return rank;
	}

	public int getSumReward() {
		return sumReward;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setActiveEndDt(long activeEndDt) {
		this.activeEndDt = activeEndDt;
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

	public void setGoalReward(int goalReward) {
		this.goalReward = goalReward;
	}

	public void setGoalYn(String goalYn) {
		this.goalYn = goalYn;
	}

	public void setKindCode(String kindCode) {
		this.kindCode = kindCode;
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

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setSumReward(int sumReward) {
		this.sumReward = sumReward;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

}
