/*
 * Pairs one fund date string with an accompanying data string, both stored and returned as given.
 */
package com.soldelor.ichampclient.dao.adfund;

public class AdTime {
    private String fundDate;
    private String data;

    public String getData() {
        return data;
    }

    public String getFundDate() {
        return fundDate;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFundDate(String fundDate) {
        this.fundDate = fundDate;
    }
}
