/*
 * Pairs a MyIdolFund list with an int array named rank.
 */
package com.soldelor.ichampclient.dao.rank;

import com.soldelor.ichampclient.dao.reward.MyIdolFund;

import java.util.List;

public class ChampFund {
	private List<MyIdolFund> fundList;
	/**
	 * getRank returns this same array, so a change to its elements also changes this object.
	 */
	public int rank[];

	public List<MyIdolFund> getFundList() {
		return fundList;
	}
	public int[] getRank() {
		return rank;
	}

	public void setFundList(List<MyIdolFund> list) {
		this.fundList = list;
	}
	public void setRank(int[] rank) {
		this.rank = rank;
	}
}
