package com.soldelor.ichampclient.dao.callcenter;

/**
 * A call-in event: what it is about, its image and when the line is open.
 */
public class CallCenter {
    private String title;
    private String content;
    private String imgUrl;
    /**
     * Dates and run time stay the server's strings; nothing here parses them.
     */
    private String startDate;
    private String endDate;
    private String runTime;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getImgUrl() { return imgUrl; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public String getRunTime() { return runTime; }
}
