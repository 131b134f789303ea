/*
 * Wraps a list of TopIdol entries; the setter keeps the given list reference, so the list may be
 * null.
 */
package com.soldelor.ichampclient.dao.topidol;

import java.util.List;

public class TopIdolList {

	private List<TopIdol> topidolList;


	public List<TopIdol> getTopidolList() {
		return topidolList;
	}

	public void setTopidolList(List<TopIdol> topidolList) {
		this.topidolList = topidolList;
	}
}
