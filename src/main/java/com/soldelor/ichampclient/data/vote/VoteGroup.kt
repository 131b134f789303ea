package com.soldelor.ichampclient.data.vote

import com.soldelor.ichampclient.data.vote.list.VoteListItem

/**
 * Groups vote list items under one id and title; holds no logic.
 */
data class VoteGroup(
    val id: String,
    val title: String,
    val votes: List<VoteListItem>
)
