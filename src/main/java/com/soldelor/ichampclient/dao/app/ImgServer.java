package com.soldelor.ichampclient.dao.app;

/**
 * The image server the config names.
 */
public class ImgServer {
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Prints only the url.
        return "ImgServer{url='" + url + "'}";
    }
}
