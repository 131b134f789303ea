package com.soldelor.ichampclient.exception

import okhttp3.Response

/**
 * The server answered with an HTTP error status.
 */
class ServerException(val raw: Response) : Exception("HTTP ${raw.code} ${raw.request.url}")
