package com.soldelor.ichampclient.dao2.user

/**
 * Pairs a user with their idols; idols may be null, distinct from empty.
 */
data class UserMyIdolInfo(
        val user: User,
        val idols: List<Idol>?
)
