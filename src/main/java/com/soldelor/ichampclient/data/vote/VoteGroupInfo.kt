/*
 * Wraps a non-null list of VoteGroup values in one object.
 */
package com.soldelor.ichampclient.data.vote

data class VoteGroupInfo(
    val voteGroupList: List<VoteGroup>
)
