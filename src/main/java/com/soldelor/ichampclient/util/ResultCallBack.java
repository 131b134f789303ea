package com.soldelor.ichampclient.util;

/**
 * The outcome of a live-stream purchase or of counting live viewing time: success with the
 * level-up values, or a failure code.
 */
public interface ResultCallBack {

    /**
     * The level-up values describe what the purchase or viewing time earned.
     */
    void resultSuccess(int levelUpReward, int userUpLevel, boolean isGradeUp);

    void resultFail(int code);
}
