package com.soldelor.ichampclient.dao.vote;

/**
 * One answer of a vote, its votes so far and whether the user voted for it.
 */
public class Ans {
    private String id;
    private long voteCount;
    private boolean voted;

    public String getId() { return id; }
    public long getVoteCount() { return voteCount; }
    /**
     * These are the only mutable fields: count and voted state can change after loading, but id
     * cannot.
     */
    public void setVoteCount(long voteCount) { this.voteCount = voteCount; }
    public boolean isVoted() { return voted; }
    public void setVoted(boolean voted) { this.voted = voted; }
}
