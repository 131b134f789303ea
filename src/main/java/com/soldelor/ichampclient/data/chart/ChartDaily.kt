package com.soldelor.ichampclient.data.chart

/**
 * Today's chart: the idols ranked by the hearts added today, the sum of those hearts over all
 * ranks, the user's bias idol's row (null without a bias) and the banners shown inside the list.
 */
data class ChartDaily(
    val rankList: List<RankInfo>,
    val rankTotalRewards: Long,
    val biasIdolInfo: RankInfo?,
    val banners: Banners
)
