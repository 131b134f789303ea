/*
 * Holds a vote item's heart reward and remaining ticket count as ints, both 0 until their setters
 * run.
 */
package com.soldelor.ichampclient.dao.vote;

public class VoteItem {
	private int heartReward;
	private int ticket_remain;

	public int getHeartReward() {
		return heartReward;
	}

	public int getTicket_remain() {
		return ticket_remain;
	}

	public void setHeartReward(int heartReward) {
		this.heartReward = heartReward;
	}

	public void setTicket_remain(int ticket_remain) {
		this.ticket_remain = ticket_remain;
	}
}
