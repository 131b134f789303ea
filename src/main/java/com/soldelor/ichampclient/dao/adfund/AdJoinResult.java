/*
 * Holds one page of ad-fund results: the list of AdFund entries, the page position within the
 * total, and date strings for the current, previous and next fund periods, plus a separate date
 * value. Each field is set and returned unchanged through its accessor pair.
 */
package com.soldelor.ichampclient.dao.adfund;

import java.util.List;

public class AdJoinResult {
    private String fundDate;
    private String date;
    private String prevFundDate;
    private String nextFundDate;
    /**
     * totalPage and currentPage are ints that read 0 when unset; nothing here checks that
     * currentPage lies within totalPage.
     */
    private int totalPage;
    private int currentPage;
    private List<AdFund> ad_fund_list;

    public List<AdFund> getAd_fund_list() {
        return ad_fund_list;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getDate() {
        return date;
    }

    public String getFundDate() {
        return fundDate;
    }

    public String getNextFundDate() {
        return nextFundDate;
    }

    public String getPrevFundDate() {
        return prevFundDate;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setAd_fund_list(List<AdFund> ad_fund_list) {
        this.ad_fund_list = ad_fund_list;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFundDate(String fundDate) {
        this.fundDate = fundDate;
    }

    public void setNextFundDate(String nextFundDate) {
        this.nextFundDate = nextFundDate;
    }

    public void setPrevFundDate(String prevFundDate) {
        this.prevFundDate = prevFundDate;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
