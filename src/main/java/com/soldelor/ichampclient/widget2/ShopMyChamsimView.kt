/*
 * Feeds the user's heart ruby, heart time and star values to the inherited show().
 */
package com.soldelor.ichampclient.widget2

import android.content.Context
import android.util.AttributeSet
import com.soldelor.ichampclient.data.user.UserInfo
import com.soldelor.ichampclient.frag.shop.ViewShopMychamsimLayout

/**
 * The user's balance strip (ViewShopMychamsimLayout) for the Kotlin shop tabs.
 */
class ShopMyChamsimView(context: Context, attrs: AttributeSet?) : ViewShopMychamsimLayout(context, attrs) {
    fun setUserChamsim(user: UserInfo?) {
        // Leaves the strip unchanged when the user, its item info or the counts are null.
        val chamsims = user?.itemInfo?.chamsims ?: return
        show(chamsims.heart.ruby, chamsims.heart.time, chamsims.star)
    }
}
