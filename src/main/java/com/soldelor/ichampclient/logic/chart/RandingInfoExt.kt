package com.soldelor.ichampclient.logic.chart

import androidx.fragment.app.FragmentActivity
import com.soldelor.ichampclient.data.misc.RandingInfo
import com.soldelor.ichampclient.util.PopupRandingUtil

/**
 * Opens what a chart banner's landing names, through PopupRandingUtil as the older RandingInfo does.
 */
fun RandingInfo.popupRanding(activity: FragmentActivity) {
    // Only these four fields are copied, so the others keep the older type's defaults.
    PopupRandingUtil.popupRanding(activity, com.soldelor.ichampclient.dao.popup.RandingInfo().also {
        it.itemType = itemType
        it.itemValue = itemValue
        it.loginYn = loginYn
        it.itemData = itemData
    })
}
