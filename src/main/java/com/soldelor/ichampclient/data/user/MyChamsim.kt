/*
 * Carries a nickname, picture URL, isFirstLove as a string, and three integer reward counts.
 */
package com.soldelor.ichampclient.data.user

data class MyChamsim(
    val nickname: String,
    val pictureUrl: String,
    val isFirstLove: String,
    val myStarReward: Int,
    val myHeartReward: Int,
    val myTimeReward: Int
)
