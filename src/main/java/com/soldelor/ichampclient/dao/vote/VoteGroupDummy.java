/*
 * Extends CacheData with a vote group, user info, mission state, a date and an answer update time,
 * plus three join-type string constants.
 */
package com.soldelor.ichampclient.dao.vote;

import com.soldelor.ichampclient.dao.app.CacheData;
import com.soldelor.ichampclient.dao.mission.Mission;
import com.soldelor.ichampclient.dao.user.UserInfo;

public class VoteGroupDummy extends CacheData {

	/**
	 * Join types are plain strings here, matching the String type of the joinType fields in Vote
	 * and VoteAnswer.
	 */
	public static final String JOIN_TYPE_DEFAULT = "default";
	public static final String JOIN_TYPE_HEART = "heart";
	public static final String JOIN_TYPE_TICKET = "ticket";

	private UserInfo user;
	private Mission mission;
	private VoteGroup voteGroup;
	private long date;
	/**
	 * Kept apart from date, so the two times are set and read independently.
	 */
	private long ansUpdateDt;

	public long getAnsUpdateDt() {
		return ansUpdateDt;
	}

	public long getDate() {
		return date;
	}

	public Mission getMission() {
		return mission;
	}

	public UserInfo getUser() {
		return user;
	}

	public VoteGroup getVoteGroup() {
		return voteGroup;
	}

	public void setAnsUpdateDt(long ansUpdateDt) {
		this.ansUpdateDt = ansUpdateDt;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	public void setVoteGroup(VoteGroup voteGroup) {
		this.voteGroup = voteGroup;
	}
}
