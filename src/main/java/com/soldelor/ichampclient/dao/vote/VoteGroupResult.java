/*
 * Holds a list of VoteGroup entries and a total stored on its own, so total need not equal the
 * list's size.
 */
package com.soldelor.ichampclient.dao.vote;

import java.util.List;

public class VoteGroupResult {
	private int total;
	private List<VoteGroup> voteGroupList;

	public int getTotal() {
		return total;
	}

	public List<VoteGroup> getVoteGroupList() {
		return voteGroupList;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setVoteGroupList(List<VoteGroup> voteGroupList) {
		this.voteGroupList = voteGroupList;
	}
}
