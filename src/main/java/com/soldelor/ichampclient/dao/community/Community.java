/*
 * Read-only holder for one idol's community screen: nothing here sets its fields, so each getter
 * returns what the object was filled with, null or zero where a value never came.
 */
package com.soldelor.ichampclient.dao.community;

import com.soldelor.ichampclient.dao.comment.Comment;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.rank.RankInfoDetail;
import com.soldelor.ichampclient.dao.user.UserInfo;

import java.util.ArrayList;

/**
 * An idol's community page: the idol, its rank and fans, the top producers and the first page of
 * comments.
 */
public class Community {
    private MyIdol idolInfo;
    private UserInfo user;
    private String communityImgUrl;
    private String champDate;
    private RankInfoDetail rankInfo;
    private long biasCnt;
    private String bonusContentBannerYn;
    private PdRankingInfo pdRankingInfo;
    private ArrayList<Comment> commentList;
    /**
     * Id to ask the next comment page from after commentList, like CommentResult's field of the
     * same name; unlike CommentResult, no comment total comes with it.
     */
    private int commentNextId;

    public MyIdol getIdolInfo() { return idolInfo; }
    public UserInfo getUser() { return user; }
    public String getCommunityImgUrl() { return communityImgUrl; }
    public String getChampDate() { return champDate; }
    public RankInfoDetail getRankInfo() { return rankInfo; }
    public long getBiasCnt() { return biasCnt; }
    public String getBonusContentBannerYn() { return bonusContentBannerYn; }
    public PdRankingInfo getPdRankingInfo() { return pdRankingInfo; }
    public ArrayList<Comment> getCommentList() { return commentList; }
    public int getCommentNextId() { return commentNextId; }
}
