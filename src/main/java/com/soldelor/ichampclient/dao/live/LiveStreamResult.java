/*
 * Holds the reply for a live stream view: the stream itself, its comment count and comment list,
 * the logged-in user's info and an int nextId. All of these are plain fields set and read through
 * getters and setters, with no logic between them.
 */
package com.soldelor.ichampclient.dao.live;

import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.user.UserInfo;

import java.util.ArrayList;

public class LiveStreamResult {

    /**
     * 라이브 정보
     */
    private LiveStream liveStream;

    /**
     * 해당 라이브 코멘트 수
     */
    private int commentCnt;

    /**
     * 해당 라이브 코멘트 리스트
     */
    private ArrayList<Comment> commentList;

    /**
     * 로그인 유저 정보
     */
    private UserInfo user;

    /**
     * An int that this class only stores and returns; it is 0 until set.
     */
    private int nextId;

    public int getCommentCnt() {
        return commentCnt;
    }

    public ArrayList<Comment> getCommentList() {
        return commentList;
    }

    public LiveStream getLiveStream() {
        return liveStream;
    }

    public int getNextId() {
        return nextId;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public void setCommentList(ArrayList<Comment> commentList) {
        this.commentList = commentList;
    }

    public void setLiveStream(LiveStream liveStream) {
        this.liveStream = liveStream;
    }

    public void setNextId(int nextId) {
        this.nextId = nextId;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * Builds a log string of the live stream, comment count, comment list, nextId and the user,
     * the last under the label myInfo.
     */
    @Override
    public String toString() {
        return new StringBuffer("LiveStreamResult{liveStream=")
                .append(liveStream)
                .append("commentCnt=")
                .append(commentCnt)
                .append("commentList=")
                .append(commentList)
                .append("nextId=")
                .append(nextId)
                .append("myInfo=")
                .append(user)
                .append('}')
                .toString();
    }
}
