package com.soldelor.ichampclient.dao2.user

/**
 * Wraps only idolInfo, which is non-null, so a User always carries an IdolInfo.
 */
data class User(
    val idolInfo: IdolInfo
)
