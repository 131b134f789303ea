package com.soldelor.ichampclient.dao.rank;

/**
 * An ad place a champion wins, and for how long.
 */
public class ChampAdInfo {
    private String title;
    /**
     * Display text, not parsed into dates here.
     */
    private String period;

    public String getTitle() { return title; }
    public String getPeriod() { return period; }
}
