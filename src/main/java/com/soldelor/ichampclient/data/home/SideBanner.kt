/*
 * Wraps a nullable, reassignable banner list, which SideMenu carries as its banners.
 */
package com.soldelor.ichampclient.data.home

import com.soldelor.ichampclient.data.common.Banner

data class SideBanner(
    var topBanners: List<Banner>?,
)
