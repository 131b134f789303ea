/*
 * Extends JoinResult with the same permit, Reason, remain and addRemain fields as Votable, plus a
 * reward, a join type string and a times count.
 */
package com.soldelor.ichampclient.dao.vote;

import com.soldelor.ichampclient.dao.adfund.JoinResult;

public class VoteAnswer extends JoinResult {
	private int addRemain;
	/**
	 * permit and reason are set independently; nothing here ties a VOTE_FAIL_ reason to permit
	 * being false.
	 */
	private boolean permit;

	private Reason reason;

	private int remain;
	private int reward;
	private String joinType;
	private int times;

	public int getAddRemain() {
		return addRemain;
	}

	public String getJoinType() {
		return joinType;
	}

	public Reason getReason() {
		return reason;
	}

	public int getRemain() {
		return remain;
	}

	public int getReward() {
		return reward;
	}

	public int getTimes() {
		return times;
	}

	public boolean isPermit() {
		return permit;
	}

	public void setAddRemain(int addRemain) {
		this.addRemain = addRemain;
	}

	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}

	public void setPermit(boolean permit) {
		this.permit = permit;
	}

	public void setReason(Reason reason) {
		this.reason = reason;
	}

	public void setRemain(int remain) {
		this.remain = remain;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}
}
