/*
 * Result carrying a total count, a list of Vod items and a LiveStream, all stored and returned as
 * given, with no copying or checks.
 */
package com.soldelor.ichampclient.dao.vod;

import com.soldelor.ichampclient.dao.live.LiveStream;

import java.util.List;

public class VodResult {
    /**
     * Set separately from vodList, so it need not equal that list's size.
     */
    private int total;

    private List<Vod> vodList;

    /**
     * Stays null until set; callers must check before use.
     */
    private LiveStream liveStream;

    public LiveStream getLiveStream() {
        return liveStream;
    }

    public int getTotal() {
        return total;
    }

    public List<Vod> getVodList() {
        return vodList;
    }

    public void setLiveStream(LiveStream liveStream) {
        this.liveStream = liveStream;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVodList(List<Vod> vodList) {
        this.vodList = vodList;
    }

    @Override
    public String toString() {
        // Prints the live stream and the vod list but leaves total out.
        final StringBuffer retVal = new StringBuffer("VodResult{");
        retVal.append("liveStream=").append(liveStream);
        retVal.append(", vodList=").append(vodList);
        retVal.append('}');
        return retVal.toString();
    }
}
