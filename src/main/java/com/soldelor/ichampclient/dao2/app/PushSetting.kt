package com.soldelor.ichampclient.dao2.app

/**
 * Each push option is a string flag, not a Boolean.
 */
data class PushSetting (
    val contentsPushYn: String,
    val annivPushYn: String,
    val fandomPushYn: String
)
