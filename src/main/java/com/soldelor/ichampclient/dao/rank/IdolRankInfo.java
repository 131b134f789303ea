package com.soldelor.ichampclient.dao.rank;

import com.soldelor.ichampclient.dao.myidol.MyIdol;

/**
 * An idol's place on a chart: rank, rank change and hearts (reward plus bonus gives the total).
 */
public class IdolRankInfo extends MyIdol {
    /**
     * Equality still comes from MyIdol, by id alone, so rank fields never affect it.
     */
    private int currentRank;
    private int changeRank;
    private long reward;
    private long bonusReward;
    /**
     * For example, reward 1200 plus bonusReward 300 gives 1500; the total is read as sent, not
     * summed here.
     */
    private long totalReward;
    private String myIdolYn;
    private String firstLoveYn;

    public int getCurrentRank() { return currentRank; }
    public int getChangeRank() { return changeRank; }
    public long getReward() { return reward; }
    public long getBonusReward() { return bonusReward; }
    public long getTotalReward() { return totalReward; }
    public String getMyIdolYn() { return myIdolYn; }
    public String getFirstLoveYn() { return firstLoveYn; }
}
