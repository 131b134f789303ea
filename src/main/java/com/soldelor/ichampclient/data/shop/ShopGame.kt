/*
 * Immutable record describing one game offered in the shop, including its thumbnail image URL and
 * a RandingInfo value.
 */
package com.soldelor.ichampclient.data.shop

import com.soldelor.ichampclient.data.misc.RandingInfo

data class ShopGame(
        val id: Long,
        val thumbImgUrl: String,
        val category: String,
        val name: String,
        val description: String,
        val randingInfo: RandingInfo
)
