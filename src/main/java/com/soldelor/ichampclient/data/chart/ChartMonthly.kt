package com.soldelor.ichampclient.data.chart

/**
 * This month's chart: when it was computed (unix seconds), the ranked idols and the banners shown
 * inside the list.
 */
data class ChartMonthly(
    val date: Long,
    val rankList: List<MonthlyRankInfo>,
    val banners: Banners
)
