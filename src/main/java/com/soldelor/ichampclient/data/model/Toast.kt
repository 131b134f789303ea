/*
 * Wraps a single text string, carried as APIResult's optional toast field.
 */
package com.soldelor.ichampclient.data.model

data class Toast(
    val text: String
)
