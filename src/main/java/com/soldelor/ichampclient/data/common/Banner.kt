package com.soldelor.ichampclient.data.common

import com.soldelor.ichampclient.data.misc.RandingInfo

/**
 * A banner image that opens either its landing (randingInfo) or its deep link when tapped.
 */
data class Banner(
    val id: Long,
    val imgUrl: String,
    val randingInfo: RandingInfo?,
    val deepLink: String?
)
