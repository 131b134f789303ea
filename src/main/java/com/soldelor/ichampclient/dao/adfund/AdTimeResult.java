/*
 * Wraps a list of AdTime entries; the field has package access, so classes in this package can
 * reach it without the accessors.
 */
package com.soldelor.ichampclient.dao.adfund;

import java.util.List;

public class AdTimeResult {
    List<AdTime> adScheduleList;

    public List<AdTime> getAdScheduleList() {
        return adScheduleList;
    }

    public void setAdScheduleList(List<AdTime> adScheduleList) {
        this.adScheduleList = adScheduleList;
    }
}
