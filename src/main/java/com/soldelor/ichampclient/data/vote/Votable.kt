package com.soldelor.ichampclient.data.vote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/***
 * [vote] detail voting info
 */
@Parcelize
data class Votable(
    var permit: Boolean,
    val remain: Int,
) : Parcelable
