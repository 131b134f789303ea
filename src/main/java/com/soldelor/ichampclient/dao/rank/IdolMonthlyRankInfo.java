/*
 * Extends IdolRankInfo with a long gapReward and a String peakYn for monthly chart entries;
 * neither is computed here.
 */
package com.soldelor.ichampclient.dao.rank;

public class IdolMonthlyRankInfo extends IdolRankInfo {

	private long gapReward;
	private String peakYn;

	public long getGapReward() {
		return gapReward;
	}
	public String getPeakYn() {
		return peakYn;
	}

	public void setGapReward(long gapReward) {
		this.gapReward = gapReward;
	}
	public void setPeakYn(String peakYn) {
		this.peakYn = peakYn;
	}
}
