package com.soldelor.ichampclient.dao.event;

/**
 * One event of the event list: its banner image, title and period, and the app link it opens.
 */
public class Event {
    /**
     * A String id, unlike the int ids of popups and products.
     */
    private String id;
    private String title;
    private String imgUrl;
    /**
     * Display text, not parsed into dates here.
     */
    private String period;
    private String deepLink;

    public String getId() { return id; }

    public String getTitle() { return title; }

    public String getImgUrl() { return imgUrl; }

    public String getPeriod() { return period; }

    public String getDeepLink() { return deepLink; }
}
