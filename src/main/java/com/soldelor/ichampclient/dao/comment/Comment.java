/*
 * Serializable comment record. The delete flag, like state and like count have setters because
 * CommentDelegate updates them in place after a delete or like answer and redraws the row. depth
 * drives the row indent, and only depth 0 offers a reply.
 */
package com.soldelor.ichampclient.dao.comment;

import com.soldelor.ichampclient.dao.user.UserInfo;

import java.io.Serializable;

/**
 * One comment (or reply, depth above 0) on a content, with its writer, text, image, date and like state.
 */
public class Comment implements Serializable {
    private String commentId;
    private String contentId;
    private int depth;
    private UserInfo user;
    private boolean isLikeByMe;
    private int likeCnt;
    /**
     * "Y" marks a deleted comment: its row shows the deleted text with no likes, and its
     * long-press menu doesn't open.
     */
    private String deleteYn;
    private String content;
    private String regDate;
    private String imgUrl;

    public String getCommentId() { return commentId; }
    public String getContentId() { return contentId; }
    public int getDepth() { return depth; }
    public UserInfo getUser() { return user; }
    public boolean isLikeByMe() { return isLikeByMe; }
    public void setIsLikeByMe(boolean isLikeByMe) { this.isLikeByMe = isLikeByMe; }
    public int getLikeCnt() { return likeCnt; }
    public void setLikeCnt(int likeCnt) { this.likeCnt = likeCnt; }
    public String getDeleteYn() { return deleteYn; }
    public void setDeleteYn(String deleteYn) { this.deleteYn = deleteYn; }
    public String getContent() { return content; }
    public String getRegDate() { return regDate; }
    public String getImgUrl() { return imgUrl; }
}
