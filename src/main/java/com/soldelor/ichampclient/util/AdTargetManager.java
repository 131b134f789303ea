package com.soldelor.ichampclient.util;

/**
 * The user's favourite idol, kept for targeting the ads the app requests.
 */
public class AdTargetManager {

    private static AdTargetManager instance;

    /**
     * 0 until set, and AdRequestFactory adds targeting only for ids above 0.
     */
    private int myBiasId;

    public static synchronized AdTargetManager getInstance() {
        if (instance == null) instance = new AdTargetManager();
        return instance;
    }

    public void setMyBiasId(int myBiasId) {
        this.myBiasId = myBiasId;
    }

    public int getMyBiasId() {
        return myBiasId;
    }
}
