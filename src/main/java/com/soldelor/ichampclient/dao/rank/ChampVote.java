package com.soldelor.ichampclient.dao.rank;

import com.soldelor.ichampclient.data.vote.VoteGroup;

import java.util.List;

/**
 * Pairs a list of vote groups with an int array named rank; getRank returns the stored array
 * itself, so changes to its elements affect this object.
 */
public class ChampVote {

	private List<VoteGroup> voteGroupList;
	public int[] rank;

	public int[] getRank() {
		return rank;
	}
	public List<VoteGroup> getVoteGroupList() {
		return voteGroupList;
	}

	public void setRank(int[] rank) {
		this.rank = rank;
	}
	public void setVoteGroupList(List<VoteGroup> list) {
		this.voteGroupList = list;
	}
}
