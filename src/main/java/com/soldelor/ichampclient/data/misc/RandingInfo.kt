package com.soldelor.ichampclient.data.misc

import android.os.Parcelable
import com.soldelor.ichampclient.dao.popup.ItemData
import kotlinx.parcelize.Parcelize

/***
 * [misc] randing config info
 */

@Parcelize
data class RandingInfo(
    val itemType: String,
    val itemValue: String,
    val loginYn: String,
    val itemData: ItemData,
):Parcelable
