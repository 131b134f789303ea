/*
 * Holds one month's ad schedule as a plain bean: a list of AdSchedule entries plus the current,
 * next and previous fund-month strings, each read and written through its own accessor pair with
 * no checks.
 */
package com.soldelor.ichampclient.dao.adfund;

import java.util.List;

public class AdCalendar {
    private List<AdSchedule> adScheduleList;
    /**
     * The three month values are plain strings stored as given; nothing here parses them or checks
     * that they are in sequence.
     */
    private String fundMonth, nextFundMonth, prevFundMonth;

    public List<AdSchedule> getAdScheduleList() {
        return adScheduleList;
    }

    public String getFundMonth() {
        return fundMonth;
    }

    public String getNextFundMonth() {
        return nextFundMonth;
    }

    public String getPrevFundMonth() {
        return prevFundMonth;
    }

    public void setAdScheduleList(List<AdSchedule> adScheduleList) {
        this.adScheduleList = adScheduleList;
    }

    public void setFundMonth(String fundMonth) {
        this.fundMonth = fundMonth;
    }

    public void setNextFundMonth(String nextFundMonth) {
        this.nextFundMonth = nextFundMonth;
    }

    public void setPrevFundMonth(String prevFundMonth) {
        this.prevFundMonth = prevFundMonth;
    }
}
