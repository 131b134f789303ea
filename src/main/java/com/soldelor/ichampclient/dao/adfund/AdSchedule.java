/*
 * Read-only holder for one calendar day: fields have getters only, so they are filled by whatever
 * builds the object from the server answer. The two lists are returned as they are held, so
 * callers share them with this object.
 */
package com.soldelor.ichampclient.dao.adfund;

import java.util.List;

/**
 * One day of the ad calendar: its ads, anniversaries and booking state.
 */
public class AdSchedule {
    private String date;
    private String fundDate;
    private int remainDate;
    private String currentYn;
    private String endYn;
    private String status;
    private List<Anniv> anniv;
    private List<AdContent> adList;

    public String getDate() { return date; }
    public String getFundDate() { return fundDate; }
    public int getRemainDate() { return remainDate; }
    public String getCurrentYn() { return currentYn; }
    public String getEndYn() { return endYn; }
    public String getStatus() { return status; }
    public List<Anniv> getAnniv() { return anniv; }
    public List<AdContent> getAdList() { return adList; }
}
