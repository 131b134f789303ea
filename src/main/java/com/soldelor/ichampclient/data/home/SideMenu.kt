/*
 * Pairs a non-null user record with the non-null side-banner holder.
 */
package com.soldelor.ichampclient.data.home

import com.soldelor.ichampclient.dao.user.UserInfo

data class SideMenu(
    val user : UserInfo,
    val banners: SideBanner
)
