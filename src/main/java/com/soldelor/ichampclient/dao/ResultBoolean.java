package com.soldelor.ichampclient.dao;

/**
 * A server answer that only says whether the request succeeded.
 */
public class ResultBoolean {
    /**
     * Defaults to false, so an answer without the field reads as a failure.
     */
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
