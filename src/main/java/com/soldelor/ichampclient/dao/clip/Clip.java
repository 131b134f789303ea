/*
 * Serializable so a clip can travel in an Intent or Bundle. Its comment list holds Comment, which
 * is Serializable too. Fields have getters only, so the object is read-only once built.
 */
package com.soldelor.ichampclient.dao.clip;

import com.soldelor.ichampclient.dao.comment.Comment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A short video clip with its counts, like state and first page of comments; isVoteRedirect "Y"
 * sends its viewers on to the vote redirectVoteId.
 */
public class Clip implements Serializable {
    private String id;
    private String title;
    private String thumbUrl;
    private int playtime;
    private int playCount;
    private int likeCnt;
    private int commentCnt;
    private boolean isLikeByMe;
    /**
     * A text flag compared against "Y", unlike the boolean isLikeByMe.
     */
    private String isVoteRedirect;
    private String redirectVoteId;
    private ArrayList<Comment> commentList;
    /**
     * Paging cursor for comments after commentList.
     * CommentDelegate.CommentListAdapter.setListData(list, orderKey, nextId) takes such a list and
     * id together.
     */
    private int commentNextId;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getThumbUrl() { return thumbUrl; }
    public int getPlaytime() { return playtime; }
    public int getPlayCount() { return playCount; }
    public int getLikeCnt() { return likeCnt; }
    public int getCommentCnt() { return commentCnt; }
    public boolean isLikeByMe() { return isLikeByMe; }
    public String getIsVoteRedirect() { return isVoteRedirect; }
    public String getRedirectVoteId() { return redirectVoteId; }
    public ArrayList<Comment> getCommentList() { return commentList; }
    public int getCommentNextId() { return commentNextId; }
}
