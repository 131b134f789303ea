/*
 * Wraps a single list of MyIdolFund entries, which stays null until setFundList is called.
 */
package com.soldelor.ichampclient.dao.rank;

import com.soldelor.ichampclient.dao.reward.MyIdolFund;

import java.util.List;

public class BonusStarNanum {

	private List<MyIdolFund> fundList;

	public List<MyIdolFund> getFundList() {
		return fundList;
	}

	public void setFundList(List<MyIdolFund> fundList) {
		this.fundList = fundList;
	}
}
