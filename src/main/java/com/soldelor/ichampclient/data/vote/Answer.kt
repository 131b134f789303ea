package com.soldelor.ichampclient.data.vote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/***
 * [vote] answer
 */

@Parcelize
data class Answer(
    val content: String?,
    val imgUrl: String?,
    val link: String?
) : Parcelable
