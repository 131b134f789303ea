/*
 * Immutable value types nesting a user, info and a stamp period with items under one date; data
 * classes supply equality, hashCode and copy, with no validation.
 */
package com.soldelor.ichampclient.dao2

data class Certificate(
    val date: Long,
    val user: User,
    val info: Info,
    val stamp: Stamp
) {

    data class User(
        val nickname: String,
        val profileUrl: String,
        val level: Int,
        val grade: Int
    )

    data class Info(
        val idolId: Int,
        val idolName: String,
        val title: String,
        val useReward: Long,
        val rank: Int,
        val label: String
    )

    data class Stamp(
        val period: Period,
        val list: List<StampItem>
    )

    /**
     * Nothing here keeps each bound's String and Long forms consistent.
     */
    data class Period(
        val start: String,
        val startUnix: Long,
        val end: String,
        val endUnix: Long
    )

    /**
     * completeYn is an unconstrained String.
     */
    data class StampItem(
        val date: String,
        val completeYn: String,
        val reward: Long
    )

}
