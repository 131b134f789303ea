package com.soldelor.ichampclient.data.chart

/**
 * An idol's ranking reward: the reward for its rank, the bonus, their total and the bonus logs
 * grouped by category.
 */
data class RankBonusInfo(
    val idolNameKor: String,
    val idolNameEng: String,
    val idolImgUrl: String,
    val currentRank: Long?,
    val changeRank: Long?,
    val reward: Long?,
    val bonusReward: Long?,
    val totalReward: Long?,
    val categorizedBonusRewards: List<CategorizedBonusReward>?
)
