/*
 * Holds a live stream's ids, name, counts and flags as plain String fields with getters and
 * setters. It implements Serializable, and every field is a String, so the whole object can be
 * written with Java serialization. Counts and flags are kept as text, so callers must parse or
 * compare them themselves.
 */
package com.soldelor.ichampclient.dao.live;

import java.io.Serializable;

public class LiveStream implements Serializable {
    private String key;

    /**
     * 라이브 아이디
     */
    private String liveId;

    /**
     * 라이브 스트림 코멘트 수
     */
    private String liveStreamCommentCnt;

    /**
     * 라이브 스트림 아이디
     */
    private String liveStreamId;

    /**
     * 라이브 스트림에 대한 좋아요 수
     */
    private String liveStreamLikeCnt;

    /**
     * 라이브 스트림에 대한 좋아요 여부
     */
    private String liveStreamLikeYn;

    /**
     * 라이브 스트림 이름
     */
    private String liveStreamName;

    /**
     * 라이브 스트림 시청 수
     */
    private String liveStreamViewCnt;

    /**
     * 해당 라이브가 현재 진행되고 있는지를 알려주는 플래그
     */
    private String liveStreamYn;

    public String getKey() {
        return key;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getLiveStreamCommentCnt() {
        return liveStreamCommentCnt;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public String getLiveStreamLikeCnt() {
        return liveStreamLikeCnt;
    }

    public String getLiveStreamLikeYn() {
        return liveStreamLikeYn;
    }

    public String getLiveStreamName() {
        return liveStreamName;
    }

    public String getLiveStreamViewCnt() {
        return liveStreamViewCnt;
    }

    /**
     * The flag is returned as text, not a boolean, so callers decide how to read its value.
     */
    public String getLiveStreamYn() {
        return liveStreamYn;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveStreamCommentCnt(String liveStreamCommentCnt) {
        this.liveStreamCommentCnt = liveStreamCommentCnt;
    }

    public void setLiveStreamId(String liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    public void setLiveStreamLikeCnt(String liveStreamLikeCnt) {
        this.liveStreamLikeCnt = liveStreamLikeCnt;
    }

    public void setLiveStreamLikeYn(String liveStreamLikeYn) {
        this.liveStreamLikeYn = liveStreamLikeYn;
    }

    public void setLiveStreamName(String liveStreamName) {
        this.liveStreamName = liveStreamName;
    }

    public void setLiveStreamViewCnt(String liveStreamViewCnt) {
        this.liveStreamViewCnt = liveStreamViewCnt;
    }

    public void setLiveStreamYn(String liveStreamYn) {
        this.liveStreamYn = liveStreamYn;
    }

    /**
     * Lists every field except key, in a fixed order, for logging.
     */
    @Override
    public String toString() {
        return new StringBuffer("ClipGroup{liveId='")
                .append(liveId)
                .append(", liveStreamYn=")
                .append(liveStreamYn)
                .append(", liveStreamId=")
                .append(liveStreamId)
                .append(", liveStreamName='")
                .append(liveStreamName)
                .append(", liveStreamViewCnt=")
                .append(liveStreamViewCnt)
                .append(", liveStreamCommentCnt='")
                .append(liveStreamCommentCnt)
                .append(", liveStreamLikeCnt=")
                .append(liveStreamLikeCnt)
                .append(", liveStreamLikeYn=")
                .append(liveStreamLikeYn)
                .append('}')
                .toString();
    }
}
