/*
 * Page of funds from one response: an id, a page number and a total count, alongside the fund list
 * and a list of top banner Display items. Fields stay null or 0 until set. toString prints the id,
 * page, count and funds but leaves the banners out.
 */
package com.soldelor.ichampclient.dao.reward;

import com.soldelor.ichampclient.dao.home.Display;

import java.util.ArrayList;

public class MyIdolFundList {

    private String id;
    private int page;
    /**
     * Stored separately from fundList; nothing here keeps it equal to that list's size.
     */
    private int totalCount;

    private ArrayList<MyIdolFund> fundList;
    /**
     * Not printed by toString, so banner contents do not show up in its output.
     */
    private ArrayList<Display> topBannerList;

    public ArrayList<MyIdolFund> getFundList() {
        return fundList;
    }

    public String getId() {
        return id;
    }

    public int getPage() {
        return page;
    }

    public ArrayList<Display> getTopBannerList() {
        return topBannerList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setFundList(ArrayList<MyIdolFund> fundList) {
        this.fundList = fundList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTopBannerList(ArrayList<Display> topBannerList) {
        this.topBannerList = topBannerList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "MyIdolFundList{" +
                "id='" + id + '\'' +
                ", page='" + page + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", fundList='" + fundList + '\'' +
                '}';
    }
}
