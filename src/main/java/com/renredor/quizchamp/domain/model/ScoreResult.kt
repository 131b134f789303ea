/*
 * Parcelable wrapper for a single score that defaults to 0; @Keep stops shrinkers from removing
 * it.
 */
package com.renredor.quizchamp.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ScoreResult(
    val score: Int = 0
) : Parcelable
