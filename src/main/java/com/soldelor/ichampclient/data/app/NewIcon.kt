/*
 * Holds a required sidebar Long and shopYn string as values.
 */
package com.soldelor.ichampclient.data.app

data class NewIcon(
    val sidebar: Long,
    val shopYn: String
)
