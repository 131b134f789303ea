/*
 * Holds one page of clip groups along with a total count and a live stream, as plain fields with
 * getters and setters and no derived values.
 */
package com.soldelor.ichampclient.dao.clip;

import com.soldelor.ichampclient.dao.live.LiveStream;

import java.util.List;

public class ClipGroupResult {

    /**
     * total count of clip
     */
    private int total;

    /**
     * clip list
     */
    private List<ClipGroup> clipGroupList;

    /**
     * live stream
     */
    private LiveStream liveStream;

    public List<ClipGroup> getClipGroupList() {
        return clipGroupList;
    }

    public LiveStream getLiveStream() {
        return liveStream;
    }

    public int getTotal() {
        return total;
    }

    public void setClipGroupList(List<ClipGroup> clipGroupList) {
        this.clipGroupList = clipGroupList;
    }

    public void setLiveStream(LiveStream liveStream) {
        this.liveStream = liveStream;
    }

    /**
     * Despite its name, this setter writes total, the value getTotal returns.
     */
    public void setTotalPage(int total) {
        this.total = total;
    }

    /**
     * The string shows the clip group list and live stream but leaves out total.
     */
    @Override
    public String toString() {
        return new StringBuffer("ClipGroupResult{")
                .append("clipGroupList=")
                .append(clipGroupList)
                .append(", liveStream=")
                .append(liveStream)
                .append('}')
                .toString();
    }
}
