/*
 * Wraps a single list of AdFund entries with a plain getter and setter; the list stays null until
 * it is set.
 */
package com.soldelor.ichampclient.dao.rank;

import com.soldelor.ichampclient.dao.adfund.AdFund;

import java.util.List;

public class BonusAdFund {
    private List<AdFund> adFundList;

    public List<AdFund> getAdFundList() {
        return adFundList;
    }

    public void setAdFundList(List<AdFund> adFundList) {
        this.adFundList = adFundList;
    }
}
