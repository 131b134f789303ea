package com.soldelor.ichampclient.widget;

/**
 * A screen that shows the comments of one content through CommentDelegate: it names the content
 * and reloads its own detail when a comment was written or deleted.
 */
public interface ICommentAdapterContext {
    /**
     * The id of the content whose comments are listed.
     */
    String getContentId();

    void updateDetailInfo();
}
