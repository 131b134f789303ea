package com.soldelor.ichampclient.dao.reward;

/**
 * The hearts a request will pay.
 */
public class RewardInfo {
    /**
     * Whole hearts; as an int it is 0 until set.
     */
    private int reward;

    public int getReward() { return reward; }
}
