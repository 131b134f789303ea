/*
 * Generic result wrapper pairing an id with a nullable value, Error and Toast.
 */
package com.soldelor.ichampclient.data.model

data class APIResult<T> (
    val id: String,
    val value: T?,
    val error: Error?,
    val toast: Toast?
)
