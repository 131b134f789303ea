/*
 * Read-only holder of a mission's completed and total counts, a ready flag and an int date; it has
 * no setters.
 */
package com.soldelor.ichampclient.dao.mission;

public class Mission {
    int date;

    int mCompCnt;
    boolean ready;
    int mTotalCnt;

    public int getCompCnt() {
        return mCompCnt;
    }

    public int getDate() {
        return date;
    }

    public int getTotalCnt() {
        return mTotalCnt;
    }

    public boolean isReady() {
        return ready;
    }
}
