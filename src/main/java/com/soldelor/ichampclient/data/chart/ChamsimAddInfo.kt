package com.soldelor.ichampclient.data.chart

import com.soldelor.ichampclient.data.user.UserInfo

/**
 * What adding hearts to a rank needs: the time hearts usable now and the user's heart balance.
 */
data class ChamsimAddInfo(
    val availableTimeReward: Long,
    val user: UserInfo
)
