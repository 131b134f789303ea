/*
 * Carries one quiz entry: schedule strings, group and idol identifiers, its answer list, reward
 * amounts, counters, image URLs, and kind and type codes. Some fields are public and read
 * directly, others are private behind getters and setters, and ansList is reachable both ways. No
 * method validates or derives anything; each accessor reads or writes a single field.
 */
package com.soldelor.ichampclient.dao.quiz;

import java.util.List;

public class Quiz {
    /**
     * Values that kindCode may be compared against; kindCode is stored as a raw string and never
     * checked against these here, so an unknown code is kept as is.
     */
    public static final String KIND_SINGLE = "single";
    public static final String KIND_RELAY = "relay";

    /**
     * Values for singleType, held the same way as kindCode, with no check in its setter.
     */
    public static final String SINGLE_TYPE_VIDEO = "video";
    public static final String SINGLE_TYPE_IMAGE = "image";
    
    /**
     * Dates are kept as unparsed strings, so their format is whatever was assigned to them.
     */
    public String startDate;
    public String endDate;
    /**
     * isGroup and the group and idol fields below are public with no accessors, so they are read
     * and written only by direct field access.
     */
    public boolean isGroup;
    public String groupId;
    public String groupTitle;
    public String idolId;
    public String idolName;

    /**
     * Public and also wrapped by getAnsList and setAnsList; both paths share the same list
     * reference, which is null until assigned.
     */
    public List<Answer> ansList;
    private String benefitType;
    private int commentCnt;
    private String content;
    private int currentCount;
    private String detailImgUrl;
    private int goodReward;
    private boolean hasClip;
    private int joinReward;
    private String joinType;
    private int outReward;
    private int quizId;
    private String quizTitle;
    private int reward;
    private String thumbnailImgUrl;
    private int totalCount;
    private String kindCode;
    private String singleType;
    /**
     * Starts false; its setter is named setIsCompleted while the getter is isCompleted, so the two
     * names differ in form when searching for uses.
     */
    private boolean isCompleted;
    private boolean ongoing;
    /**
     * Defaults to 0 when never set, the same value an unset quizId holds.
     */
    private int relayOriginalQuizId;

    public List<Answer> getAnsList() {
        return ansList;
    }

    public String getBenefitType() {
        return benefitType;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public String getContent() {
        return content;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public String getDetailImgUrl() {
        return detailImgUrl;
    }

    public int getGoodReward() {
        return goodReward;
    }

    public int getJoinReward() {
        return joinReward;
    }

    public String getJoinType() {
        return joinType;
    }

    public String getKindCode() {
        return kindCode;
    }

    public int getOutReward() {
        return outReward;
    }

    public int getQuizId() {
        return quizId;
    }

    public String getQuizTitle() {
        return quizTitle;
    }

    public int getRelayOriginalQuizId() {
        return relayOriginalQuizId;
    }

    public int getReward() {
        return reward;
    }

    public String getSingleType() {
        return singleType;
    }

    public String getThumbnailImgUrl() {
        return thumbnailImgUrl;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isHasClip() {
        return hasClip;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public void setAnsList(List<Answer> ansList) {
        this.ansList = ansList;
    }

    public void setBenefitType(String benefitType) {
        this.benefitType = benefitType;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public void setDetailImgUrl(String detailImgUrl) {
        this.detailImgUrl = detailImgUrl;
    }

    public void setGoodReward(int goodReward) {
        this.goodReward = goodReward;
    }

    public void setHasClip(boolean hasClip) {
        this.hasClip = hasClip;
    }

    public void setIsCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setJoinReward(int joinReward) {
        this.joinReward = joinReward;
    }

    public void setJoinType(String joinType) {
        this.joinType = joinType;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public void setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
    }

    public void setOutReward(int outReward) {
        this.outReward = outReward;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public void setQuizTitle(String quizTitle) {
        this.quizTitle = quizTitle;
    }

    public void setRelayOriginalQuizId(int relayOriginalQuizId) {
        this.relayOriginalQuizId = relayOriginalQuizId;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setSingleType(String singleType) {
        this.singleType = singleType;
    }

    public void setThumbnailImgUrl(String thumbnailImgUrl) {
        this.thumbnailImgUrl = thumbnailImgUrl;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
