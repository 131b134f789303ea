/*
 * Voting eligibility state held by a Vote: a permit flag, a Reason code and two counts, remain and
 * addRemain. VoteAnswer repeats these same four fields.
 */
package com.soldelor.ichampclient.dao.vote;

public class Votable {
	private int addRemain;
	private boolean permit;

	private Reason reason;

	private int remain;

	public int getAddRemain() {
		return addRemain;
	}

	public Reason getReason() {
		return reason;
	}

	public int getRemain() {
		return remain;
	}

	public boolean isPermit() {
		return permit;
	}

	public void setAddRemain(int addRemain) {
		this.addRemain = addRemain;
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
}
