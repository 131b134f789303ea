/*
 * Holds one result with a single field, webviewUrl, kept as a plain string.
 */
package com.soldelor.ichampclient.data.fandom

data class FadSearchResult(
    val webviewUrl: String
)
