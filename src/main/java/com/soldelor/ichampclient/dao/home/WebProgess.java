package com.soldelor.ichampclient.dao.home;

/**
 * A web page's request to show (true) or hide (false) the app's progress indicator.
 */
public class WebProgess {
    /**
     * Defaults to false, which means hide.
     */
    private boolean value;

    public boolean getValue() {
        return value;
    }
}
