/*
 * Pairs an ErrorCode with a message string, carried as APIResult's optional error.
 */
package com.soldelor.ichampclient.data.model

import com.soldelor.ichampclient.dao.ErrorCode

data class Error(
    val code: ErrorCode,
    val message: String
)
