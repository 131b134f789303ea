package com.soldelor.ichampclient.exception

import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.data.model.Error
import okhttp3.Response

/**
 * A request that reached the server but gave no value. A result without an error counts as
 * EAPI_ERROR. raw is the HTTP response, when there was one.
 */
class ApiFailException @JvmOverloads constructor(error: Error?, val raw: Response? = null) :
    ApiException(error ?: Error(ErrorCode.EAPI_ERROR, "no value")) {
    /** The server's message for the error. */
    val errorMessage: String get() = error.message
}
