package com.soldelor.ichampclient.data.vote

import android.os.Parcelable
import com.soldelor.ichampclient.data.vote.list.VoteListItem
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Groups votes under one id and title, with the group's period and whether it is still running.
 */
@Parcelize
data class VoteGroup(
    val id: String,
    val title: String,
    val startDate: Date,
    val endDate: Date,
    val ongoing: Boolean,
    val isNew: String?,
    val commentCnt: Int,
    val voteList: List<VoteListItem>
) : Parcelable
