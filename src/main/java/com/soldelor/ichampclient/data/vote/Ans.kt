package com.soldelor.ichampclient.data.vote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One answer of a vote: what it shows, its votes so far and its rank (when results are shown).
 */
@Parcelize
data class Ans(
    val id: String,
    val mainTitle: String,
    val subTitle: String?,
    val imgUrl: String,
    val voteCount: Long,
    val rank: Int?
) : Parcelable
