/*
 * Pairs a user and a Long date with the shop's games, where games may be null.
 */
package com.soldelor.ichampclient.data.shop

import com.soldelor.ichampclient.data.user.UserInfo

data class ShopGameList(
    val user: UserInfo,
    val date: Long,
    val games: ShopGames?
)
