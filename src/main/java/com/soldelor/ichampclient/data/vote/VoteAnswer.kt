/*
 * Holds one vote response's fields, where only success, user and times may be null.
 */
package com.soldelor.ichampclient.data.vote

import com.soldelor.ichampclient.data.user.UserInfo

data class VoteAnswer(
    val success: Boolean?,
    val user: UserInfo?,
    val joinType: String,
    val reward: Int,
    val permit: Boolean,
    val reason: NewReason,
    val remain: Int,
    val addRemain: Int,
    val times: Int?
)
