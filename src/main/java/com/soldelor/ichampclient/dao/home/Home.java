/*
 * Carries the home screen payload: lists of banners, vote, clip and quiz groups, VODs and notices,
 * per-section "new" markers, the user's id, nickname and picture, a notice update timestamp and
 * two reward totals. Every field goes through a plain getter and setter with no checks. The
 * getters return the held lists directly, so callers share the same list instances the object
 * keeps. Two public key constants name a saved and a current notice update date.
 */
package com.soldelor.ichampclient.dao.home;

import com.soldelor.ichampclient.dao.clip.ClipGroup;
import com.soldelor.ichampclient.dao.quiz.QuizGroup;
import com.soldelor.ichampclient.dao.reward.NoticeInfo;
import com.soldelor.ichampclient.dao.vod.Vod;
import com.soldelor.ichampclient.dao.vote.VoteGroup;

import java.util.ArrayList;
import java.util.List;

public class Home {
    /**
     * Paired names for a previously saved and a current notice update date, so the two values can
     * be kept apart under distinct keys.
     */
    public static final String SAVED_NOTICE_UPD_DATE_KEY = "saved_notice_upd_date_key";
    public static final String CURRENT_NOTICE_UPD_DATE_KEY = "current_notice_upd_date_key";

    private List<Banner> bannerList;
    private List<VoteGroup> voteGroupList;
    private List<ClipGroup> clipGroupList;
    private List<QuizGroup> quizGroupList;
    private List<Vod> VodList;
    /**
     * Declared as ArrayList, unlike the List fields, so getNoticeList hands back the concrete type
     * without a cast.
     */
    private ArrayList<NoticeInfo> noticeList;
    /**
     * The isXxxMainNew markers are Strings, not booleans, and are passed through unchanged.
     */
    private String isNoticeMainNew;
    private String isEventMainNew;
    private String isClipMainNew;
    private String isVoteMainNew;
    private String isVodMainNew;
    private String userId;
    private String nickname;
    private String pictureUrl;
    /**
     * A long that stays 0 until set.
     */
    private long noticeUpdDate;
    /**
     * Reward totals are longs with a default of 0.
     */
    private long myStarReward;
    private long myHeartReward;
    /**
     * A String, like the isXxxMainNew markers.
     */
    private String isFirstLove;

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<NoticeInfo> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(ArrayList<NoticeInfo> noticeList) {
        this.noticeList = noticeList;
    }

    public List<VoteGroup> getVoteGroupList() {
        return voteGroupList;
    }

    public void setVoteGroupList(List<VoteGroup> voteGroupList) {
        this.voteGroupList = voteGroupList;
    }

    public List<ClipGroup> getClipGroupList() {
        return clipGroupList;
    }

    public void setClipGroupList(List<ClipGroup> clipGroupList) {
        this.clipGroupList = clipGroupList;
    }

    public List<Vod> getVodList() {
        // Returns the capitalised VodList field; the getter and setter names still use the
        // lower-case form.
        return VodList;
    }

    public void setVodList(List<Vod> vodList) {
        // No this. is needed because the field name VodList differs in case from the parameter
        // vodList.
        VodList = vodList;
    }

    public List<QuizGroup> getQuizGroupList() {
        return quizGroupList;
    }

    public void setQuizGroupList(List<QuizGroup> quizGroupList) {
        this.quizGroupList = quizGroupList;
    }

    public String getIsNoticeMainNew() {
        return isNoticeMainNew;
    }

    public void setIsNoticeMainNew(String isNoticeMainNew) {
        this.isNoticeMainNew = isNoticeMainNew;
    }

    public String getIsEventMainNew() {
        return isEventMainNew;
    }

    public void setIsEventMainNew(String isEventMainNew) {
        this.isEventMainNew = isEventMainNew;
    }

    public String getIsClipMainNew() {
        return isClipMainNew;
    }

    public void setIsClipMainNew(String isClipMainNew) {
        this.isClipMainNew = isClipMainNew;
    }

    public String getIsVoteMainNew() {
        return isVoteMainNew;
    }

    public void setIsVoteMainNew(String isVoteMainNew) {
        this.isVoteMainNew = isVoteMainNew;
    }

    public String getIsVodMainNew() {
        return isVodMainNew;
    }

    public void setIsVodMainNew(String isVodMainNew) {
        this.isVodMainNew = isVodMainNew;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public long getNoticeUpdDate() {
        return noticeUpdDate;
    }

    public void setNoticeUpdDate(long noticeUpdDate) {
        this.noticeUpdDate = noticeUpdDate;
    }

    public long getMyStarReward() {
        return myStarReward;
    }

    public void setMyStarReward(long myStarReward) {
        this.myStarReward = myStarReward;
    }

    public long getMyHeartReward() {
        return myHeartReward;
    }

    public void setMyHeartReward(long myHeartReward) {
        this.myHeartReward = myHeartReward;
    }

    public String getIsFirstLove() {
        return isFirstLove;
    }

    public void setIsFirstLove(String isFirstLove) {
        this.isFirstLove = isFirstLove;
    }


}
