package com.soldelor.ichampclient.exception

/**
 * The request or the step was cancelled before it gave a result.
 */
class CanceledException : Exception()
