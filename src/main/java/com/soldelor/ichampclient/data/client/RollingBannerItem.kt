package com.soldelor.ichampclient.data.client

/**
 * One page of a rolling banner: the image to show and the data handed back on a tap.
 */
data class RollingBannerItem<T>(
    val imgUrl: String,
    val data: T
)
