package com.soldelor.ichampclient.dao.clip;

import java.util.List;

/**
 * A program's clips as the home list shows them; moreAt is set once the user opened the rest.
 */
public class ClipGroup {
    private String id;
    private String title;
    private String programImg;
    private String isNew;
    private List<Clip> clipList;
    /**
     * Kept on this object only, so it lasts while the same group object is kept.
     */
    private boolean moreAt;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getProgramImg() { return programImg; }
    public String getIsNew() { return isNew; }
    public List<Clip> getClipList() { return clipList; }
    public boolean isMoreAt() { return moreAt; }
    public void setMoreAt(boolean moreAt) { this.moreAt = moreAt; }
}
