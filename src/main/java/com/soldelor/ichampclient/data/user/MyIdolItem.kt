/*
 * Holds an idol's id, name and image URL, with biasYn kept as a string rather than a Boolean.
 */
package com.soldelor.ichampclient.data.user

data class MyIdolItem(
    val idolId: Int,
    val idolName: String,
    val idolImgUrl: String,
    val biasYn: String
)
