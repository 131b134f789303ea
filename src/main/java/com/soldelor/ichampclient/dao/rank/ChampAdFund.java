/*
 * Holds a count and a list of AdFund entries; achieveCount is set on its own and is not computed
 * from the list.
 */
package com.soldelor.ichampclient.dao.rank;

import com.soldelor.ichampclient.dao.adfund.AdFund;

import java.util.List;

public class ChampAdFund {

	public int achieveCount;
	private List<AdFund> adFundList;

	public int getAchieveCount() {
		return achieveCount;
	}
	public List<AdFund> getAdFundList() {
		return adFundList;
	}

	public void setAchieveCount(int count) {
		this.achieveCount = count;
	}
	public void setAdFundList(List<AdFund> list) {
		this.adFundList = list;
	}
}
