package com.soldelor.ichampclient.data.shop

import com.soldelor.ichampclient.data.user.UserInfo

/**
 * The answer to a purchase: the user after it, with what any level-up paid.
 */
data class PurchaseResult(
    val user: UserInfo?
)
