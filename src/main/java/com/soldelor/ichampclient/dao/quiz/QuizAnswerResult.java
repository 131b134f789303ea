/*
 * Holds a quiz result: the user, per-question QuizAnswer entries, correct and total counts, a
 * reward amount, benefit and kind codes, and comment data. Values pass only through private fields
 * and plain getters and setters; nothing here computes correctCount from quizList or checks it
 * against totalCount.
 */
package com.soldelor.ichampclient.dao.quiz;

import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class QuizAnswerResult {

    private UserInfo user;
    /**
     * quizList is typed as List while commentList is typed as ArrayList, so setCommentList accepts
     * only an ArrayList.
     */
    private List<QuizAnswer> quizList;
    /**
     * Counts default to 0 and are stored as given, so correctCount is not bounded by totalCount
     * here, and code dividing by totalCount must handle 0.
     */
    private int correctCount;
    private int totalCount;
    private int commentCnt;
    private int perfectReward;
    private String benefitType;
    private String kindCode;
    private int commentViewType;
    private ArrayList<Comment> commentList;

    public String getBenefitType() {
        return benefitType;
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

    public int getCorrectCount() {
        return correctCount;
    }

    public String getKindCode() {
        return kindCode;
    }

    public int getPerfectReward() {
        return perfectReward;
    }

    public List<QuizAnswer> getQuizList() {
        return quizList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setBenefitType(String benefitType) {
        this.benefitType = benefitType;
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

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public void setPerfectReward(int perfectReward) {
        this.perfectReward = perfectReward;
    }

    public void setQuizList(List<QuizAnswer> quizList) {
        this.quizList = quizList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
