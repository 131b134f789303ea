package com.soldelor.ichampclient.data.app

/**
 * What a ViewModel's LiveData holds for one request: in progress, its value, or its failure.
 */
sealed class VMResult<out T> {
    /**
     * Progress and Fail extend VMResult<Nothing>, so one instance fits any VMResult<T>.
     */
    object Progress : VMResult<Nothing>()
    data class Suc<out T>(val data: T) : VMResult<T>()
    data class Fail(val throwable: Throwable) : VMResult<Nothing>()
}
