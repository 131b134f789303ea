package com.soldelor.ichampclient.data.noti

/**
 * One page of the user's notifications, newest first.
 */
data class Notifications(
    val notifications: List<NotificationItem>
)
