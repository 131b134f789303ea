package com.soldelor.ichampclient.data.popup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The banner popups of a screen, with the server's date (unix seconds).
 */
@Parcelize
data class BannerPopup(
    val date: Long,
    val popups: ArrayList<BannerPopupData>?
) : Parcelable
