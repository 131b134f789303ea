package com.soldelor.ichampclient.data.misc

/**
 * The push token the server holds for this user.
 */
data class ServerPushToken(
    val pushToken: String
)
