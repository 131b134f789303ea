package com.soldelor.ichampclient.data.popup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One banner popup page: its image and where a tap leads.
 */
@Parcelize
data class BannerPopupData(
    val id: Int,
    val imgUrl: String,
    val deepLink: String?
) : Parcelable
