/*
 * Holds one banner's display and target data: its title, image, type, link and login requirement,
 * plus vote, clip and VOD identifiers with their counts. It is a plain mutable holder with no
 * logic. Most fields have a matching getter and setter, while titleShow and tabNum have only a
 * getter.
 */
package com.soldelor.ichampclient.dao.home;

import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.vote.Votable;

public class Banner {
    private String title;
    private String imgUrl;
    /**
     * Typed as ExtraType from the extras package rather than as a string.
     */
    private ExtraType bannerType;
    private String link;
    private boolean needLogin;
    private boolean titleShow;
    private String voteId;
    private String tabNum;
    private String callId;
    /**
     * Vote data kept beside voteId; nothing here checks these fields against each other, so a
     * banner may carry a voteId with a null votable.
     */
    private Votable votable;
    private long voteCount;
    private long voteEndDate;
    private String clipId;
    private String vodId;
    /**
     * Counts are longs and stay 0 when never set.
     */
    private long clipPlayCount;
    private long vodPlayCount;
    /**
     * A String rather than a boolean, so callers compare its text themselves.
     */
    private String priorityYn;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the titleShow flag, which stays false because nothing in this class sets it.
     */
    public boolean getTitleShow() {
        return titleShow;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public ExtraType getBannerType() {
        return bannerType;
    }

    public void setBannerType(ExtraType bannerType) {
        this.bannerType = bannerType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public String getVoteId() {
        return voteId;
    }

    /**
     * tabNum is a String with no setter here, so it stays null unless it is filled by something
     * other than these methods.
     */
    public String getTabNum() {
        return tabNum;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public Votable getVotable() {
        return votable;
    }

    public void setVotable(Votable votable) {
        this.votable = votable;
    }

    public long getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(long voteCount) {
        this.voteCount = voteCount;
    }

    public long getVoteEndDate() {
        return voteEndDate;
    }

    public void setVoteEndDate(long voteEndDate) {
        this.voteEndDate = voteEndDate;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public long getClipPlayCount() {
        return clipPlayCount;
    }

    public void setClipPlayCount(long clipPlayCount) {
        this.clipPlayCount = clipPlayCount;
    }

    public long getVodPlayCount() {
        return vodPlayCount;
    }

    public void setVodPlayCount(long vodPlayCount) {
        this.vodPlayCount = vodPlayCount;
    }

    public String getPriorityYn() {
        return priorityYn;
    }

    public void setPriorityYn(String priorityYn) {
        this.priorityYn = priorityYn;
    }
}
