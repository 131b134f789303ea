/*
 * Holds the full detail of one ad fund on top of CommonIdolInfo: its text, images, flags, reward
 * and join counts, dates, comments, mission and the viewing user. Most members are plain accessor
 * pairs that store and return values unchanged. Three derived getters read the user's heart counts
 * by walking from UserInfo to ItemInfo to Chamsims to Heart. Each stops at the first null link and
 * then returns 0, so whatever is set as user decides what those three getters report.
 */
package com.soldelor.ichampclient.dao.adfund;

import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.myidol.CommonIdolInfo;
import com.soldelor.ichampclient.dao.user.Chamsims;
import com.soldelor.ichampclient.dao.user.Heart;
import com.soldelor.ichampclient.dao.user.ItemInfo;
import com.soldelor.ichampclient.dao.user.UserInfo;

import java.util.ArrayList;

public class AdFundDetail extends CommonIdolInfo {

    private String title;
    /**
     * user has no access modifier, so other classes in this package can read or replace it
     * directly without setUser; the heart getters see whatever value it holds at call time.
     */
    UserInfo user;
    private String itemDescription;
    private String type;
    private String joinEndYn;
    private String eventYn;
    private String goalYn;
    private String goalMaxYn;
    private String goalMaxName;
    private String bgImgUrl;
    private String pictureUrl;
    private String pickYn;
    private String kindCode;
    /**
     * date and activeEndDt are longs while endDt is a String, so the two kinds of time value are
     * not interchangeable, and no conversion between them is done here.
     */
    private long date;
    private long activeEndDt;
    private int adFundId;
    /**
     * goalReward and sumReward are ints stored as given; nothing here relates one to the other or
     * bounds them.
     */
    private int goalReward;
    private int sumReward;
    /**
     * joinType starts as an empty string, so getJoinType returns "" rather than null until
     * setJoinType is called, unless null is passed to that setter.
     */
    private String joinType = "";
    private String endDt;
    private int joinCount;
    private int commentCnt;
    private int commentViewType;
    /**
     * commentList keeps the very ArrayList passed to setCommentList, and getCommentList returns
     * that same object, so changes made through either side are shared.
     */
    private ArrayList<Comment> commentList;
    private AdMission mission;

    public long getActiveEndDt() {
        return activeEndDt;
    }

    public int getAdFundId() {
        return adFundId;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public ArrayList<Comment> getCommentList() {
        return commentList;
    }

    public int getCommentViewType() {
        return commentViewType;
    }

    public long getDate() {
        return date;
    }

    public String getEndDt() {
        return endDt;
    }

    public String getEventYn() {
        return eventYn;
    }

    public String getGoalMaxName() {
        return goalMaxName;
    }

    public String getGoalMaxYn() {
        return goalMaxYn;
    }

    public int getGoalReward() {
        return goalReward;
    }

    public String getGoalYn() {
        return goalYn;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public String getJoinEndYn() {
        return joinEndYn;
    }

    public String getJoinType() {
        return joinType;
    }

    public String getKindCode() {
        return kindCode;
    }

    public AdMission getMission() {
        return mission;
    }

    public String getPickYn() {
        return pickYn;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Walks user, its ItemInfo, that Chamsims and its Heart in turn and returns the heart's ruby
     * count as a long. If any of the four is null the result stays 0, so a missing chain and a
     * real zero look the same.
     */
    public long getRubyHeartChamsim() {
        long cham = 0;
        if (user != null) {
            ItemInfo itemInfo = user.getItemInfo();
            if (itemInfo != null) {
                Chamsims chamsims = itemInfo.getChamsims();
                if (chamsims != null) {
                    Heart heart = chamsims.getHeart();
                    if (heart != null) {
                        cham = heart.getRuby();
                    }
                }
            }
        }
        return cham;
    }

    public int getSumReward() {
        return sumReward;
    }

    /**
     * Same null-checked walk as getRubyHeartChamsim, but it reads the heart's time count; for
     * example, a user whose ItemInfo has no Chamsims yields 0.
     */
    public long getTimeHeartChamsim() {
        long cham = 0;
        if (user != null) {
            ItemInfo itemInfo = user.getItemInfo();
            if (itemInfo != null) {
                Chamsims chamsims = itemInfo.getChamsims();
                if (chamsims != null) {
                    Heart heart = chamsims.getHeart();
                    if (heart != null) {
                        cham = heart.getTime();
                    }
                }
            }
        }
        return cham;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Same walk again, reading the heart's total, which is fetched from Heart itself rather than
     * added up here from the ruby and time counts.
     */
    public long getTotalHeartChamsim() {
        long cham = 0;
        if (user != null) {
            ItemInfo itemInfo = user.getItemInfo();
            if (itemInfo != null) {
                Chamsims chamsims = itemInfo.getChamsims();
                if (chamsims != null) {
                    Heart heart = chamsims.getHeart();
                    if (heart != null) {
                        cham = heart.getTotalHeart();
                    }
                }
            }
        }
        return cham;
    }

    public String getType() {
        return type;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setActiveEndDt(long activeEndDt) {
        this.activeEndDt = activeEndDt;
    }

    public void setAdFundId(int adFundId) {
        this.adFundId = adFundId;
    }

    public void setBgImgUrl(String bgImgUrl) {
        this.bgImgUrl = bgImgUrl;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setCommentList(ArrayList<Comment> commentList) {
        this.commentList = commentList;
    }

    public void setCommentViewType(int commentViewType) {
        this.commentViewType = commentViewType;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public void setEventYn(String eventYn) {
        this.eventYn = eventYn;
    }

    public void setGoalMaxName(String goalMaxName) {
        this.goalMaxName = goalMaxName;
    }

    public void setGoalMaxYn(String goalMaxYn) {
        this.goalMaxYn = goalMaxYn;
    }

    public void setGoalReward(int goalReward) {
        this.goalReward = goalReward;
    }

    public void setGoalYn(String goalYn) {
        this.goalYn = goalYn;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public void setJoinEndYn(String joinEndYn) {
        this.joinEndYn = joinEndYn;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public void setMission(AdMission mission) {
        this.mission = mission;
    }

    public void setPickYn(String pickYn) {
        this.pickYn = pickYn;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setSumReward(int sumReward) {
        this.sumReward = sumReward;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
