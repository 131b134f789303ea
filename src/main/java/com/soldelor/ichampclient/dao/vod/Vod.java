/*
 * Read-only holder of one episode video. Every field is private with a getter and no setter, so
 * nothing in this class changes a value after it is filled. Unset strings and the list stay null,
 * and unset counts stay 0.
 */
package com.soldelor.ichampclient.dao.vod;

import com.soldelor.ichampclient.dao.comment.Comment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A program episode video with its counts, like state and first page of comments; isVoteRedirect
 * "Y" sends its viewers on to the vote redirectVoteId.
 */
public class Vod implements Serializable {
    private String id;
    private String title;
    private String desc;
    private String thumbUrl;
    private String programImg;
    private String isNew;
    private int playCount;
    private int likeCnt;
    private int commentCnt;
    private boolean isLikeByMe;
    private String isVoteRedirect;
    private String redirectVoteId;
    /**
     * Serializing a Vod also serializes this list and each Comment in it, so those elements have
     * to be Serializable as well.
     */
    private ArrayList<Comment> commentList;
    private int commentNextId;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getThumbUrl() { return thumbUrl; }
    public String getProgramImg() { return programImg; }
    public String getIsNew() { return isNew; }
    public int getPlayCount() { return playCount; }
    public int getLikeCnt() { return likeCnt; }
    public int getCommentCnt() { return commentCnt; }
    public boolean isLikeByMe() { return isLikeByMe; }
    /**
     * Returns the raw flag string, which is null if it was never set. Callers compare it
     * themselves.
     */
    public String getIsVoteRedirect() { return isVoteRedirect; }
    public String getRedirectVoteId() { return redirectVoteId; }
    public ArrayList<Comment> getCommentList() { return commentList; }
    public int getCommentNextId() { return commentNextId; }
}
