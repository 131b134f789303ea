/*
 * Pairs a generic result value with an Error and an optional Toast.
 */
package com.soldelor.ichampclient.dao2.app

import com.soldelor.ichampclient.data.model.Error

data class APIResult<T>(
    val value: T,
    val error: Error,
    val toast: Toast?
)
