/*
 * Fund record built on CommonIdolInfo. It carries the fund's text and image, join count, reward
 * totals, status codes, comment data and the related user. Most members only store and return
 * values. getCurrentState works out a READY, DOING or CLOSED phase from isStartJoin and
 * statusCode. getStarChamsim walks from the user through item info and chamsims to a star count
 * and returns 0 when any link is missing. toString also prints idol fields that come from
 * CommonIdolInfo.
 */
package com.soldelor.ichampclient.dao.reward;

import android.text.TextUtils;

import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.myidol.CommonIdolInfo;
import com.soldelor.ichampclient.dao.user.Chamsims;
import com.soldelor.ichampclient.dao.user.ItemInfo;
import com.soldelor.ichampclient.dao.user.UserInfo;

import java.util.ArrayList;

public class MyIdolFund extends CommonIdolInfo {

    /**
     * Phase returned by getCurrentState; no field stores it, so it is worked out again on every
     * call.
     */
    public enum STATE {
        READY, DOING, CLOSED
    }

    /**
     * Codes compared against statusCode; getCurrentState treats only FUND_001_01 and FUND_002_01
     * as running.
     */
    final private static String TYPE_FUND_001_01 = "FUND_001_01";
    final private static String TYPE_FUND_001_02 = "FUND_001_02";
    final private static String TYPE_FUND_001 = "FUND_001";
    final private static String TYPE_FUND_002_01 = "FUND_002_01";
    final private static String TYPE_FUND_002_02 = "FUND_002_02";
    final private static String TYPE_FUND_002_03 = "FUND_002_03";
    final private static String TYPE_FUND_002 = "FUND_002";

    final private static String TYPE_FUND_004 = "FUND_004";

    private int fundId;
    private String allIdolYn;

    private String title;
    private String itemDescription;

    private String imgUrl;

    private int joinCount;
    private int goalReward;
    private int sumReward;

    private String kindCode;
    private String statusCode;
    private String goalMaxYn;

    /**
     * Read by getCurrentState as a "Y" flag; it must be set before that call, because a null value
     * throws NullPointerException at the equals check.
     */
    private String isStartJoin;

    /**
     * Source for getStarChamsim; may be null, in which case that getter returns 0.
     */
    private UserInfo user;

    private int commentViewType;

    private int commentCnt;

    /**
     * Kept by reference as given; toString prints the whole list, or null when it was never set.
     */
    private ArrayList<Comment> commentList;

    private String bonusHeartRatioYn;

    private int bonusHeartChampsim;

    private String biasYn;
    private String myIdolYn;

    private long endTime;

    public String getAllIdolYn() {
        return allIdolYn;
    }

    public String getBiasYn() {
        return biasYn;
    }

    public int getBonusHeartChampsim() {
        return bonusHeartChampsim;
    }

    public String getBonusHeartRatioYn() {
        return bonusHeartRatioYn;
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

    public STATE getCurrentState() {
        // The comparison is exact and case-sensitive; any value other than "Y", such as "N" or
        // "y", gives READY whatever statusCode holds.
        if(isStartJoin.equals("Y")) {
            // Started with no status code, either null or empty, counts as closed rather than
            // running.
            if(TextUtils.isEmpty(statusCode)) {
                return STATE.CLOSED;
            }
            // Only the two running codes give DOING; for example isStartJoin "Y" with statusCode
            // "FUND_002_02" falls to the else branch and gives CLOSED.
            if(statusCode.equals(TYPE_FUND_001_01) || statusCode.equals(TYPE_FUND_002_01)) {
                return STATE.DOING;
            } else {
                return STATE.CLOSED;
            }
        }
        return STATE.READY;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFundId() {
        return fundId;
    }

    public String getGoalMaxYn() {
        return goalMaxYn;
    }

    public int getGoalReward() {
        return goalReward;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsStartJoin() {
        return isStartJoin;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public String getKindCode() {
        return kindCode;
    }

    public String getMyIdolYn() {
        return myIdolYn;
    }

    /**
     * Each level is null-checked, so a partial user record gives 0 instead of throwing. The star
     * value from Chamsims is returned as a long.
     */
    public long getStarChamsim() {
        if (user != null) {
            ItemInfo itemInfo = user.getItemInfo();
            if (null != itemInfo) {
                Chamsims chamsims = itemInfo.getChamsims();
                if (null != chamsims) {
                    return chamsims.getStar();
                }
            }
        }
        return 0;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public int getSumReward() {
        return sumReward;
    }

    public String getTitle() {
        return title;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setAllIdolYn(String allIdolYn) {
        this.allIdolYn = allIdolYn;
    }

    public void setBiasYn(String biasYn) {
        this.biasYn = biasYn;
    }

    public void setBonusHeartChampsim(int bonusHeartChampsim) {
        this.bonusHeartChampsim = bonusHeartChampsim;
    }

    public void setBonusHeartRatioYn(String bonusHeartRatioYn) {
        this.bonusHeartRatioYn = bonusHeartRatioYn;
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

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFundId(int fundId) {
        this.fundId = fundId;
    }

    public void setGoalMaxYn(String goalMaxYn) {
        this.goalMaxYn = goalMaxYn;
    }

    public void setGoalReward(int goalReward) {
        this.goalReward = goalReward;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsStartJoin(String isStartJoin) {
        this.isStartJoin = isStartJoin;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public void setMyIdolYn(String myIdolYn) {
        this.myIdolYn = myIdolYn;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setSumReward(int sumReward) {
        this.sumReward = sumReward;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    @Override
    public String toString() {
        // Reads the inherited idolId, idolNameKor, idolNameEng and idolImgUrl fields directly and
        // labels the user as myInfo. The bonus, bias, myIdol, goalMaxYn, isStartJoin and endTime
        // fields are not printed.
        return "MyIdolFund{" +
                "fundId=" + fundId +
                ", idolId=" + idolId +
                ", all_idol_yn='" + allIdolYn + '\'' +
                ", idol_name_kor='" + idolNameKor + '\'' +
                ", idol_name_eng='" + idolNameEng + '\'' +
                ", idol_img_url='" + idolImgUrl + '\'' +
                ", title='" + title + '\'' +
                ", itemDescription='" + itemDescription + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", joinCount='" + joinCount + '\'' +
                ", goalReward='" + goalReward + '\'' +
                ", sumReward='" + sumReward + '\'' +
                ", kindCode='" + kindCode + '\'' +
                ", statusCode='" + statusCode + '\'' +
                ", myInfo='" + user + '\'' +
                ", commentViewType='" + commentViewType + '\'' +
                ", commentCnt='" + commentCnt + '\'' +
                ", commentList='" + commentList + '\'' +
                '}';
    }
}
