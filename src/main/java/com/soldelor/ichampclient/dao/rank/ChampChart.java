/*
 * Collects one champion chart result on top of the inherited idol data: dates, streak and reward
 * numbers, plus nested parts for the reward text, fund list, vote groups and ad funds. Every
 * member is a plain getter or setter, so each nested part stays null until its setter runs and
 * nothing is derived here.
 */
package com.soldelor.ichampclient.dao.rank;

import com.soldelor.ichampclient.dao.myidol.CommonIdolInfo;

import java.util.List;

public class ChampChart extends CommonIdolInfo {

	private ChampReward rewardObject;
	/**
	 * champDate is a single String while champDateList holds several; nothing here checks that one
	 * appears in the other.
	 */
	private String champDate;
	private int combo;
	private int top;
	/**
	 * reward, bonusReward and totalReward are stored as given; totalReward is not computed from
	 * the other two here.
	 */
	private long reward;
	private long bonusReward;
	private long totalReward;
	private String peak;
	/**
	 * readyYn and bonusHistoryYn are Strings, so callers compare text rather than test a boolean.
	 */
	private String readyYn;
	private String bonusHistoryYn;
	private List<String> champDateList;
	private String noticeUrl;
	private ChampFund fund;
	private ChampVote vote;
	/**
	 * Typed ChampAdFund, not AdFund, so the ad-fund count and list arrive as one object.
	 */
	private ChampAdFund adFund;
	private String idolTabImgUrl;

	public ChampAdFund getAdFund() {
		return adFund;
	}
	public String getBonusHistoryYn() {
		return bonusHistoryYn;
	}
	public long getBonusReward() {
		return bonusReward;
	}
	public String getChampDate() {
		return champDate;
	}
	public List<String> getChampDateList() {
		return champDateList;
	}
	public int getCombo() {
		return combo;
	}
	public ChampFund getFund() {
		return fund;
	}
	public String getIdolTabImgUrl() {
		return idolTabImgUrl;
	}
	public String getNoticeUrl() {
		return noticeUrl;
	}
	public String getPeak() {
		return peak;
	}
	public String getReadyYn() {
		return readyYn;
	}
	public long getReward() {
		return reward;
	}
	public ChampReward getRewardObject() {
		return rewardObject;
	}
	public int getTop() {
		return top;
	}
	public long getTotalReward() {
		return totalReward;
	}
	public ChampVote getVote() {
		return vote;
	}

	public void setAdFund(ChampAdFund adFund) {
		this.adFund = adFund;
	}
	public void setBonusHistoryYn(String bonusHistoryYn) {
		this.bonusHistoryYn = bonusHistoryYn;
	}
	public void setBonusReward(long bonusReward) {
		this.bonusReward = bonusReward;
	}
	public void setChampDate(String champDate) {
		this.champDate = champDate;
	}
	public void setChampDateList(List<String> champDateList) {
		this.champDateList = champDateList;
	}
	public void setCombo(int combo) {
		this.combo = combo;
	}
	public void setFund(ChampFund fund) {
		this.fund = fund;
	}
	public void setIdolTabImgUrl(String idolTabImgUrl) {
		this.idolTabImgUrl = idolTabImgUrl;
	}
	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}
	public void setPeak(String peak) {
		this.peak = peak;
	}
	public void setReadyYn(String readyYn) {
		this.readyYn = readyYn;
	}
	public void setReward(long reward) {
		this.reward = reward;
	}
	public void setRewardObject(ChampReward rewardObject) {
		this.rewardObject = rewardObject;
	}
	public void setTop(int top) {
		this.top = top;
	}
	public void setTotalReward(long totalReward) {
		this.totalReward = totalReward;
	}
	public void setVote(ChampVote vote) {
		this.vote = vote;
	}
}
