package com.soldelor.ichampclient.data.awards

/**
 * The awards running now, as its floating button shows it.
 */
data class AwardsInfo(
    val id: String,
    val floatingTitle: String,
    val floatingThumbnailPath: String
)
