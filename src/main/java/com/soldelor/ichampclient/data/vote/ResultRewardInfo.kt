package com.soldelor.ichampclient.data.vote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/***
 * [vote] vote result reward details
 */
@Parcelize
data class ResultRewardInfo(
    val question: Question?,
    val answer: Answer?,
) : Parcelable
