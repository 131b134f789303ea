/*
 * Holds a notice's useYn flag, title and content as strings.
 */
package com.soldelor.ichampclient.dao.app

data class Notice(
    val useYn: String,
    val title: String,
    val content: String
)
