/*
 * Response body holding only a success flag, presumably deserialized from an API reply.
 */
package com.soldelor.ichampclient.data.misc

data class KPopMapPurchasedUser(
    val success: Boolean
)
