package com.soldelor.ichampclient.data.app

/**
 * Tells the client which bias id now uses a different icon.
 */
data class ServiceCheck(
    // 변경된 bias id
    val biasId: Int,
    // 변경된 아이콘
    val newIcon: NewIcon,
    val biasYn: String,
    val nickname: String?
)
