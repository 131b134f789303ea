package com.soldelor.ichampclient.dao.vote;

import java.util.List;

/**
 * Votes grouped under one id, and whether the group is still running.
 */
public class VoteGroup {
    private String id;
    private boolean ongoing;
    /**
     * Null when the response omits it; no empty list is substituted.
     */
    private List<Vote> voteList;

    public String getId() { return id; }
    public boolean isOngoing() { return ongoing; }
    public List<Vote> getVoteList() { return voteList; }
}
