/*
 * Holds a user's item counts for voting: heart, star and time rewards as longs, plus remaining
 * tickets as text.
 */
package com.soldelor.ichampclient.dao.vote;

public class MyItem {
    private long heartReward;
    private long starReward;
    private String ticketRemain;
    private long timeReward;

    public long getHeartReward() {
        return this.heartReward;
    }

    public long getStarReward() {
        return this.starReward;
    }

    public String getTicketRemain() {
        return this.ticketRemain;
    }

    public long getTimeReward() {
        return this.timeReward;
    }

    /**
     * Sums the two heart sources; for example, heartReward 10 and timeReward 5 give 15.
     */
    public long getTotalHeartReward() {
        return this.heartReward + this.timeReward;
    }

    /**
     * Takes a boxed Long and unboxes it, so a null argument throws NullPointerException.
     */
    public void setHeartReward(Long heartReward) {
        this.heartReward = heartReward.longValue();
    }

    public void setStarReward(Long starReward) {
        this.starReward = starReward.longValue();
    }

    public void setTicketRemain(String ticketRemain) {
        this.ticketRemain = ticketRemain;
    }

    public void setTimeReward(long timeReward) {
        this.timeReward = timeReward;
    }
}
