/*
 * Extends IdolRankInfo with two String values, birthYn and debutYn, for a daily chart entry, each
 * null until set.
 */
package com.soldelor.ichampclient.dao.rank;

public class IdolDailyRankInfo extends IdolRankInfo {

	private String birthYn;
	private String debutYn;
	
	public String getBirthYn() {
		return birthYn;
	}
	public String getDebutYn() {
		return debutYn;
	}
	
	public void setBirthYn(String birthYn) {
		this.birthYn = birthYn;
	}
	public void setDebutYn(String debutYn) {
		this.debutYn = debutYn;
	}
}
