package com.soldelor.ichampclient.dao;

/**
 * The user's push settings for contents and anniversaries ("Y"/"N").
 */
public class Push {
    /**
     * Kept as the server's "Y"/"N" strings, not booleans.
     */
    private String contentsPushYn;
    private String annivPushYn;

    public String getContentsPushYn() { return contentsPushYn; }
    public String getAnnivPushYn() { return annivPushYn; }

}
