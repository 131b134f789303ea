package com.soldelor.ichampclient.dao.comment;

import java.util.ArrayList;

/**
 * One page of a content's comments, the total count and the id to ask the next page from.
 */
public class CommentResult {
    private ArrayList<Comment> commentList;
    private int commentCnt;
    private int commentNextId;

    public ArrayList<Comment> getCommentList() { return commentList; }
    public int getCommentCnt() { return commentCnt; }
    public int getCommentNextId() { return commentNextId; }
}
