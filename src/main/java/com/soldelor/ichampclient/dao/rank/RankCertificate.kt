package com.soldelor.ichampclient.dao.rank

/**
 * The certificate of one heart join to a chart rank: the hearts given, the idol's total and rank
 * after it, and who gave them.
 */
data class RankCertificate(
    val reward: Long,
    val totalReward: Long,
    val currentRank: Int,
    val idolNameKor: String,
    val user: User
) {
    /**
     * The giver is carried only as a nickname.
     */
    data class User(
        val nickname: String
    )
}
