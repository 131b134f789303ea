package com.soldelor.ichampclient.data.vote.list

import com.soldelor.ichampclient.data.vote.NewVote

/**
 * A vote group's list holds the votes themselves.
 */
typealias VoteListItem = NewVote
