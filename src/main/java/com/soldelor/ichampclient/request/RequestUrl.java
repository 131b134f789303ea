package com.soldelor.ichampclient.request;

/**
 * One endpoint of the request layer: its HTTP method and its path under the server's base URL.
 */
public interface RequestUrl {
    /**
     * Exactly "GET" selects query parameters; any other method sends a body.
     */
    String getMethod();

    /**
     * Has no leading slash, as in RequestProcotols; it is split on "/" into path segments.
     */
    String getPath();
}
