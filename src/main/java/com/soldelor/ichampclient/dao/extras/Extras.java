/*
 * A mutable bag of navigation data whose type is fixed once built. Screen-side fields are filled
 * through setters, while the push-side fields (link and the vote, clip, vod, rank, call, tab and
 * fandom ids) are filled only through the two String constructors, the longer of which builds on
 * the shorter. Any field not set stays null, false or zero, so readers must cope with absent
 * values for whatever their type does not use.
 */
package com.soldelor.ichampclient.dao.extras;

import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.myidol.MyIdolListResult;
import com.soldelor.ichampclient.dao.user.UserInfo;

/**
 * Where to go and with what: built by screens, pushes and deep links, carried between activities as
 * JSON under the "extras" key and acted on by the extras router.
 */
public class Extras {
    /**
     * Set only by the constructors and without a setter, so an Extras keeps the kind it was built
     * with.
     */
    private ExtraType type;
    private String itemType;
    private String itemValue;
    private boolean needLogin;
    /**
     * Carried as a whole object; MyIdol equality is by idol id only, so two entries with the same
     * id compare equal even if other fields differ.
     */
    private MyIdol idolInfo;
    private UserInfo userInfo;
    private MyIdolListResult myIdolListResult;
    private boolean clickMyIdolNext;
    private String userListType;
    private int levelUpReward;
    private boolean showGradeUp;
    private int userUpLevel;
    private int commentWriteType;
    private int commentType;
    private String replyCommentId;
    private String fundDate;
    // clip / vod
    private boolean isVoteRedirect;
    private String redirectVoteId;
    private String title;
    private int playCount;
    private int commentCnt;
    private int likeCnt;
    private boolean isLikeByMe;
    // push
    private String link;
    /**
     * Like link, these push fields have getters but no setters, so only the push constructors can
     * fill them; other Extras leave them null.
     */
    private String voteId;
    private String clipId;
    private String vodId;
    private String rankType;
    /**
     * Always null when the nine-argument constructor is used, since it passes null for callId and
     * sets rankType instead.
     */
    private String callId;
    private String tabNum;
    private String adFandomId;

    /**
     * Every other constructor funnels here, so type is the one field every Extras gets; the rest
     * start null, false or zero.
     */
    public Extras(ExtraType type) {
        this.type = type;
    }

    /** From a push; type is an {@link ExtraType} name. */
    public Extras(String type, String link, String voteId, String clipId, String vodId, String callId, String tabNum, boolean needLogin) {
        // ExtraType.valueOf needs the exact, case-sensitive constant name: an unknown name throws
        // IllegalArgumentException and a null one throws NullPointerException, before any other
        // field is set.
        this(ExtraType.valueOf(type));
        this.link = link;
        this.voteId = voteId;
        this.clipId = clipId;
        this.vodId = vodId;
        this.callId = callId;
        this.tabNum = tabNum;
        this.needLogin = needLogin;
    }

    /** From a push; type is an {@link ExtraType} name. */
    public Extras(String type, String link, String voteId, String clipId, String vodId, String rankType, String tabNum, boolean needLogin, String adFandomId) {
        // Delegates with callId as null, so an Extras from this path carries rankType and
        // adFandomId but never a callId; all other arguments land as in the shorter constructor.
        this(type, link, voteId, clipId, vodId, null, tabNum, needLogin);
        this.rankType = rankType;
        this.adFandomId = adFandomId;
    }

    public ExtraType getType() { return type; }
    public String getItemType() { return itemType; }
    public void setItemType(String itemType) { this.itemType = itemType; }
    public String getItemValue() { return itemValue; }
    public void setItemValue(String itemValue) { this.itemValue = itemValue; }
    /**
     * Stores the int as its decimal text, so setItemValue(5) makes getItemValue return "5"; both
     * overloads write the same field, and the last write wins.
     */
    public void setItemValue(int itemValue) { this.itemValue = String.valueOf(itemValue); }
    public boolean isNeedLogin() { return needLogin; }
    public void setNeedLogin(boolean needLogin) { this.needLogin = needLogin; }
    public MyIdol getIdolInfo() { return idolInfo; }
    public void setIdolInfo(MyIdol idolInfo) { this.idolInfo = idolInfo; }
    public UserInfo getUserInfo() { return userInfo; }
    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }
    public MyIdolListResult getMyIdolListResult() { return myIdolListResult; }
    public void setMyIdolListResult(MyIdolListResult myIdolListResult) { this.myIdolListResult = myIdolListResult; }
    public boolean isClickMyIdolNext() { return clickMyIdolNext; }
    public void setClickMyIdolNext(boolean clickMyIdolNext) { this.clickMyIdolNext = clickMyIdolNext; }
    public String getUserListType() { return userListType; }
    public void setUserListType(String userListType) { this.userListType = userListType; }
    public int getLevelUpReward() { return levelUpReward; }
    public void setLevelUpReward(int levelUpReward) { this.levelUpReward = levelUpReward; }
    public boolean isShowGradeUp() { return showGradeUp; }
    public void setShowGradeUp(boolean showGradeUp) { this.showGradeUp = showGradeUp; }
    public int getUserUpLevel() { return userUpLevel; }
    public void setUserUpLevel(int userUpLevel) { this.userUpLevel = userUpLevel; }
    public int getCommentWriteType() { return commentWriteType; }
    public void setCommentWriteType(int commentWriteType) { this.commentWriteType = commentWriteType; }
    public int getCommentType() { return commentType; }
    public void setCommentType(int commentType) { this.commentType = commentType; }
    public String getReplyCommentId() { return replyCommentId; }
    public void setReplyCommentId(String replyCommentId) { this.replyCommentId = replyCommentId; }
    public String getFundDate() { return fundDate; }
    public void setFundDate(String fundDate) { this.fundDate = fundDate; }
    public boolean isVoteRedirect() { return isVoteRedirect; }
    public void setIsVoteRedirect(boolean isVoteRedirect) { this.isVoteRedirect = isVoteRedirect; }
    public String getRedirectVoteId() { return redirectVoteId; }
    public void setRedirectVoteId(String redirectVoteId) { this.redirectVoteId = redirectVoteId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getPlayCount() { return playCount; }
    public void setPlayCount(int playCount) { this.playCount = playCount; }
    public int getCommentCnt() { return commentCnt; }
    public void setCommentCnt(int commentCnt) { this.commentCnt = commentCnt; }
    public int getLikeCnt() { return likeCnt; }
    public void setLikeCnt(int likeCnt) { this.likeCnt = likeCnt; }
    public boolean isLikeByMe() { return isLikeByMe; }
    public void setIsLikeByMe(boolean isLikeByMe) { this.isLikeByMe = isLikeByMe; }
    public String getLink() { return link; }
    public String getVoteId() { return voteId; }
    public String getClipId() { return clipId; }
    public String getVodId() { return vodId; }
    public String getRankType() { return rankType; }
    public String getCallId() { return callId; }
    public String getTabNum() { return tabNum; }
    public String getAdFandomId() { return adFandomId; }
}
