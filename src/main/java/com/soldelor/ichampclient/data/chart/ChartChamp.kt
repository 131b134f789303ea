package com.soldelor.ichampclient.data.chart

/**
 * The champion chart: the month ("yyyy-MM") and its leading idol, with the hearts fans gave it
 * that month (reward), the bonus hearts its votes and funds earned, and their sum.
 */
data class ChartChamp(
    val champDate: String,
    val idolId: Long,
    val idolNameKor: String,
    val idolNameEng: String,
    val idolImgUrl: String,
    val reward: Long,
    val bonusReward: Long,
    val totalReward: Long
)
