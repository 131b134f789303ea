package com.soldelor.ichampclient.dao.user

import com.soldelor.ichampclient.dao.shop.ShopMyItemCoupon
import com.soldelor.ichampclient.dao.shop.ShopMyItemTicket
import java.io.Serializable

/**
 * The items a user holds: hearts and stars, tickets and coupons.
 */
data class ItemInfo(
    val chamsims: Chamsims,
    val tickets: List<ShopMyItemTicket>?,
    val coupons: List<ShopMyItemCoupon>?
) : Serializable
