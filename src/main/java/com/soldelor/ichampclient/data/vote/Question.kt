package com.soldelor.ichampclient.data.vote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/***
 * [vote] question
 */
@Parcelize
data class Question(
    val title: String?,
    val imgUrl: String?,
) : Parcelable
