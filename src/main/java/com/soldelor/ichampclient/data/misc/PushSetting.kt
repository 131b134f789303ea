/*
 * Holds three Yn string flags and four Boolean notification switches as immutable push settings.
 */
package com.soldelor.ichampclient.data.misc

data class PushSetting (
    val contentsPushYn: String,
    val annivPushYn: String,
    val fandomPushYn: String,
    val isAnnouncementNotificationOn: Boolean,
    val isCurrencyNotificationOn: Boolean,
    val isContentsNotificationOn: Boolean,
    val isNightTimeNotificationOn: Boolean
)
