/*
 * Holds two MyIdolFund entries, left and right, as public fields; both start null.
 */
package com.soldelor.ichampclient.dao.reward;

public class FundItemData {
    public MyIdolFund leftItem;
    public MyIdolFund rightItem;

    public FundItemData() { }

}
