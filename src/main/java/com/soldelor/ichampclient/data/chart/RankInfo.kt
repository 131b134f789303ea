package com.soldelor.ichampclient.data.chart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One idol's row in the daily chart; percentTextForClient is not sent by the server but set by
 * the chart screen from the idol's share of the total.
 */
@Parcelize
data class RankInfo(
    val currentRank: Int?,
    val idolId: Long,
    val idolName: String,
    val idolNameKor: String,
    val idolNameEng: String,
    val idolImgUrl: String,
    val birthYn: Boolean?,
    val debutYn: Boolean?,
    val totalRewards: Long?,
    val isMyIdol: Boolean?,
    val isBias: Boolean?,
    var percentTextForClient: String?
) : Parcelable
