/*
 * A Parcelable record pairing a rank string with a reward amount and a challengeSeq, with every
 * field defaulted; buildRewordPreview returns one fixed sample instance.
 */
package com.renredor.quizchamp.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Reword(
    val id : Long = 0L,
    val challengeSeq: Long = 0L,
    val sort : Int = 0,
    val rank: String = "",
    val reward : Int = 0
) : Parcelable

fun buildRewordPreview() = Reword(
    id = 1L,
    challengeSeq = 1L,
    sort = 1,
    rank = "1",
    reward = 10000
)
