package com.soldelor.ichampclient.data.chart

/**
 * One idol's row in the monthly chart; changeRank is positive when the idol went up.
 */
data class MonthlyRankInfo(
    val idolId: Long,
    val idolNameKor: String,
    val idolNameEng: String,
    val idolImgUrl: String,
    val currentRank: Int,
    val changeRank: Int,
    val totalReward: Long?,
    val birthYn: Boolean?,
    val debutYn: Boolean?,
    val myIdolYn: String?,
    val firstLoveYn: String?
)
