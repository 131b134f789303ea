package com.soldelor.ichampclient.dao.live;

/**
 * The viewing time the user has left for live and video streams.
 */
public class PlayTime {
    /**
     * No unit is fixed by this class.
     */
    private long playTime;

    public long getPlayTime() { return playTime; }
}
