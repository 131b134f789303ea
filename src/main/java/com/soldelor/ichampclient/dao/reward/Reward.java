package com.soldelor.ichampclient.dao.reward;

/**
 * One reward entry of a reward list: what it was for, the amount and when.
 */
public class Reward {
    private String title;
    private int reward;
    /**
     * Date as text, not parsed here.
     */
    private String regDate;

    public String getTitle() { return title; }
    public int getReward() { return reward; }
    public String getRegDate() { return regDate; }
}
