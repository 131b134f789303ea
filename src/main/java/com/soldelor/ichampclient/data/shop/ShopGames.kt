package com.soldelor.ichampclient.data.shop

/**
 * Groups shop games into gacha and casual lists, and either list may be null as well as empty.
 */
data class ShopGames(val gacha: List<ShopGame>?,
                     val casual: List<ShopGame>?)
