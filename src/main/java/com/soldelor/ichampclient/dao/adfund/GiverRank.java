package com.soldelor.ichampclient.dao.adfund;

import com.soldelor.ichampclient.dao.app.CacheData;

import java.util.List;

/**
 * The givers of a fund or chart: the top three, one page of the rest and the id of the next page
 * (0 when none).
 */
public class GiverRank extends CacheData {
    /**
     * The top three and the page of the rest come in separate lists.
     */
    private List<AdFundUser> topList;
    private List<AdFundUser> joinList;
    /**
     * 0 means no further page.
     */
    private int nextId;

    public List<AdFundUser> getTopList() { return topList; }
    public List<AdFundUser> getJoinList() { return joinList; }
    public int getNextId() { return nextId; }
}
