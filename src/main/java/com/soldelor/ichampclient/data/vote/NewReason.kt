/*
 * Declaration order sets each constant's ordinal, so inserting a constant shifts the ordinals
 * after it.
 */
package com.soldelor.ichampclient.data.vote

/***
 * [vote] vote reason result
 */
enum class NewReason {
    /**
     * Constants prefixed VOTE_OK come first, then those prefixed VOTE_FAIL.
     */
    VOTE_OK_NOLOG,
    VOTE_OK_DAYLIMIT1,
    VOTE_OK_DAYLIMIT2,
    VOTE_OK_DAYLIMIT,
    VOTE_FAIL_NOSESSION,
    VOTE_FAIL_DAYLIMIT,
    VOTE_FAIL_TOOEARLY,
    VOTE_FAIL_EXPIRED,
    VOTE_FAIL_NOTACTIVE,
    VOTE_FAIL_USER_DAYLIMIT,
    VOTE_FAIL_DEVICE_DAYLIMIT,
    VOTE_FAIL_MISSION
};
