package com.soldelor.ichampclient.data.chart

import com.soldelor.ichampclient.data.common.Banner

/**
 * The banners a chart list shows between its ranks.
 */
data class Banners(
    val centerBanners: List<Banner>
)
