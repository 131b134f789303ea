package com.soldelor.ichampclient.exception

/**
 * The request did not reach the server, or its answer could not be read.
 */
class RequestFailException(cause: Throwable) : Exception(cause.message, cause)
