package com.soldelor.ichampclient.dao.adfund;

/**
 * An idol's anniversary on a calendar day; theme tells birthday, debut or comeback.
 */
public class Anniv {
    private String date;
    /**
     * The server's string for the kind of day.
     */
    private String theme;
    private String content;

    public String getDate() { return date; }
    public String getTheme() { return theme; }
    public String getContent() { return content; }
}
