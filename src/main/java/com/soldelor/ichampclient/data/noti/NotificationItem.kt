package com.soldelor.ichampclient.data.noti

/**
 * One notification; isLastItemForClient is not sent but set by the list on its last row.
 */
data class NotificationItem(
    val notificationId: String,
    val notificationType: String?,
    val contentHeader: String,
    val contentBody: String,
    val deepLink: String?,
    val createdAt: String
) {
    /**
     * Declared outside the constructor, so equals ignores it and copy resets it to false.
     */
    var isLastItemForClient = false
}
