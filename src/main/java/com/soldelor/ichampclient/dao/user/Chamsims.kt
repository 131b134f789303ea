package com.soldelor.ichampclient.dao.user

import java.io.Serializable

/**
 * The hearts (chamsim) and stars a user holds.
 */
data class Chamsims(
    val heart: Heart,
    val star: Long
) : Serializable
