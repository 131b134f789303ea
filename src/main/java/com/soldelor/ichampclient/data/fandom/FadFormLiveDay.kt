/*
 * Immutable value types: a Long date paired with a list of string-dated LiveDate entries.
 */
package com.soldelor.ichampclient.data.fandom

data class FadFormLiveDay(
    val date: Long,
    val dates: List<LiveDate>
) {
    data class LiveDate(
        val date: String,
        val is_close: Boolean
    )
}
