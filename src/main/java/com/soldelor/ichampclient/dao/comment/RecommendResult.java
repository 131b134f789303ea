package com.soldelor.ichampclient.dao.comment;

/**
 * A comment's like count and whether the user now likes it ("Y"/"N").
 */
public class RecommendResult {
    /**
     * Holds "Y" or "N" as text, not a boolean, so it is compared as a string.
     */
    private String recommendYn;
    private int recommendCount;

    public String getRecommendYn() { return recommendYn; }
    public int getRecommendCount() { return recommendCount; }
}
