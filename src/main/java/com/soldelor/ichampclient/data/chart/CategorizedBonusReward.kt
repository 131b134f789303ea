package com.soldelor.ichampclient.data.chart

/**
 * The bonus logs of one category, each naming the content, its result and the bonus it gave.
 */
data class CategorizedBonusReward(
    val category: String?,
    val logs: List<Log>?
) {
    /**
     * bonusReward may be null, unlike the two texts beside it.
     */
    data class Log(
        val contentName: String,
        val contentResult: String,
        val bonusReward: Long?
    )
}
