/*
 * Adds a date, a total reward and a list of IdolBonusItemInfo lines to the idol data from MyIdol.
 */
package com.soldelor.ichampclient.dao.rank;

import com.soldelor.ichampclient.dao.myidol.MyIdol;

import java.util.List;

public class RankBonusChamsim extends MyIdol {

	private long date;
	/**
	 * Stored as given; it is not summed from the rewards in bonusList.
	 */
	private long totalReward;
	private List<IdolBonusItemInfo> bonusList;

	public List<IdolBonusItemInfo> getBonusList() {
		return bonusList;
	}

	public long getDate() {
		return date;
	}

	public long getTotalReward() {
		return totalReward;
	}

	public void setBonusList(List<IdolBonusItemInfo> bonusList) {
		this.bonusList = bonusList;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setTotalReward(long totalReward) {
		this.totalReward = totalReward;
	}
}
