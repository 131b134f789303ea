/*
 * Holds one token string as an immutable value.
 */
package com.soldelor.ichampclient.data.mbclive

data class LoginTokenForKPopMap(
    val token : String
)
