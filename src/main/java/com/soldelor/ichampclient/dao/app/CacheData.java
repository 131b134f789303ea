/*
 * Carries a single client cache time value through a getter and a setter.
 */
package com.soldelor.ichampclient.dao.app;

public class CacheData {
    private int clientCacheTime;

    public int getClientCacheTime() {
        return clientCacheTime;
    }

    public void setClientCacheTime(int clientCacheTime) {
        this.clientCacheTime = clientCacheTime;
    }
}
