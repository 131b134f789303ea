package com.soldelor.ichampclient.data.chart

import com.soldelor.ichampclient.data.user.UserInfo

/**
 * The result of adding hearts to a rank: the join id its certificate is read by, and the user
 * after the join (with any level-up).
 */
data class RankChamsimAddResult(
    val joinId: Long,
    val user: UserInfo?
)
