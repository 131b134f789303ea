/*
 * Describes one store's app release: the store name, current and minimum app versions and an
 * update URL, all strings held unchanged. Config.getGoogleVersion picks an entry by comparing
 * store with "google_play".
 */
package com.soldelor.ichampclient.dao.app;

public class Version {
    private String store;
    /**
     * The version values are strings, so any ordering or comparison between the current, minimum
     * and installed versions is left to the caller.
     */
    private String currentAppVersion;
    private String minAppVersion;
    private String updateUrl;

    public String getCurrentAppVersion() {
        return currentAppVersion;
    }

    public String getMinAppVersion() {
        return minAppVersion;
    }

    public String getStore() {
        return store;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setCurrentAppVersion(String currentAppVersion) {
        this.currentAppVersion = currentAppVersion;
    }

    public void setMinAppVersion(String minAppVersion) {
        this.minAppVersion = minAppVersion;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
