package com.soldelor.ichampclient.exception

import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.data.model.Error

/**
 * The server answered with an error in its result.
 */
open class ApiException(val error: Error) : Exception("${error.code}: ${error.message}") {
    /**
     * The code of the server's error, the same as error.code.
     */
    val errorCode: ErrorCode
        get() = error.code
}
