/*
 * Serializable result holding a media URL and the lists of Vod and Clip items that come next. The
 * setters keep the lists by reference without copying, and each stays null until set.
 */
package com.soldelor.ichampclient.dao.vod;

import com.soldelor.ichampclient.dao.clip.Clip;

import java.io.Serializable;
import java.util.ArrayList;

public class RequestMediaInfo implements Serializable {
    /**
     * A fixed serial version means serialized forms are only checked against this number, not
     * against the field layout.
     */
    private static final long serialVersionUID = 1L;

    private String url;

    /**
     * Package-private rather than private, so other classes in this package can read and write it
     * without the accessors.
     */
    ArrayList<Vod> nextVodList;
    ArrayList<Clip> nextClipList;

    public ArrayList<Clip> getNextClipList() {
        return nextClipList;
    }

    public ArrayList<Vod> getNextVodList() {
        return nextVodList;
    }

    public String getUrl() {
        return url;
    }

    public void setNextClipList(ArrayList<Clip> nextClipList) {
        this.nextClipList = nextClipList;
    }

    public void setNextVodList(ArrayList<Vod> nextVodList) {
        this.nextVodList = nextVodList;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Builds the text in a fixed order: url, then the vod list, then the clip list; null
        // fields print as null.
        final StringBuffer retVal = new StringBuffer("RequestMediaInfo{");
        retVal.append("url='").append(url).append('\'');
        retVal.append(", nextVodList=").append(nextVodList);
        retVal.append(", nextClipList=").append(nextClipList);
        retVal.append('}');
        return retVal.toString();
    }
}
