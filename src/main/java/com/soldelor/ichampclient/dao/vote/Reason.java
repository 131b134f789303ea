/*
 * Vote outcome codes: VOTE_OK_ constants mark accepted cases and VOTE_FAIL_ constants mark
 * rejected ones.
 */
package com.soldelor.ichampclient.dao.vote;

public enum Reason {
    VOTE_OK_NOLOG,
    VOTE_OK_DAYLIMIT1,
    VOTE_OK_DAYLIMIT2,
    VOTE_FAIL_NOSESSION,
    VOTE_FAIL_DAYLIMIT,
    VOTE_FAIL_TOOEARLY,
    VOTE_FAIL_EXPIRED,
    VOTE_FAIL_NOTACTIVE,
    VOTE_FAIL_USER_DAYLIMIT,
    VOTE_FAIL_DEVICE_DAYLIMIT,
    VOTE_FAIL_MISSION
}
