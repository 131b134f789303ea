/*
 * Holds an idol's id, name, image URL and a two-level map of strings.
 */
package com.soldelor.ichampclient.data.user

data class Idol(
    val idolId: Int,
    val idolName: String,
    val idolImgUrl: String,
    val langInfo: Map<String, Map<String, String>>
)
