package com.soldelor.ichampclient.dao.ad;

/**
 * Marks the place of an ad banner row among a list's content rows.
 */
public class SmartBanner {
    private String name;

    /**
     * For a banner row without a name.
     */
    public SmartBanner() {
    }

    public SmartBanner(String name) {
        this.name = name;
    }
}
