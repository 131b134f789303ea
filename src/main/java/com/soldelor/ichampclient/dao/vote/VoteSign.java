/*
 * Holds a user, an int date, a list of answers and a vote count, each with a getter and setter.
 */
package com.soldelor.ichampclient.dao.vote;

import com.soldelor.ichampclient.dao.user.UserInfo;

import java.util.List;

public class VoteSign {

    private int date;

    /**
     * Stored on its own rather than summed from ansList, unlike Vote.getVoteCount, so it can
     * disagree with the answers' counts.
     */
    private int voteCnt;

    private List<Ans> ansList;

    private UserInfo user;

    public List<Ans> getAnsList() {
        return ansList;
    }

    public int getDate() {
        return date;
    }

    public UserInfo getUser() {
        return user;
    }

    public int getVoteCnt() {
        return voteCnt;
    }

    public void setAnsList(List<Ans> ansList) {
        this.ansList = ansList;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setVoteCnt(int voteCnt) {
        this.voteCnt = voteCnt;
    }
}
