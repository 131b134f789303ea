package com.soldelor.ichampclient.data.popup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The chart's ranking popup: the idol it shows and the server's date (unix seconds).
 */
@Parcelize
data class RankingPopupData(
    val date: Long,
    val idolImgUrl: String,
    val idolNameKor: String,
    val idolNameEng: String
) : Parcelable
