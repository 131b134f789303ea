/*
 * Immutable nested value types: JoinResultInfo holds a Reward whose Heart splits Ruby into free
 * and paid counts.
 */
package com.soldelor.ichampclient.data.fandom

import com.soldelor.ichampclient.data.user.UserInfo

/**
 * The user field is nullable, so readers must handle its absence.
 */
data class FadJoinResult(
    val info: JoinResultInfo,
    val user: UserInfo?
) {
    data class JoinResultInfo(
        val title: String,
        val reward: Reward,
        val rank: Int
    )

    data class Reward(
        val heart: Heart,
        val star: Int
    )

    data class Heart(
        val ruby: Ruby,
        val time: Int
    )

    data class Ruby(
        val free: Int,
        val paid: Int
    )
}
