package com.soldelor.ichampclient.dao.community;

import com.soldelor.ichampclient.dao.user.Rankings;

import java.util.ArrayList;

/**
 * The top producers (fans) of an idol.
 */
public class PdRankingInfo {
    /**
     * Kept in the order given; this class neither sorts nor caps it.
     */
    private ArrayList<Rankings> rankings;

    public ArrayList<Rankings> getRankings() { return rankings; }
}
