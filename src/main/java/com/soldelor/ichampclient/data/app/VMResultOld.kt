package com.soldelor.ichampclient.data.app

enum class Status { PROGRESS, SUC, FAIL }

/**
 * The older result holder: no argument means in progress, a value means success, a throwable
 * (or null) means failure.
 */
class VMResultOld<T> private constructor(val status: Status, val suc: T?, val fail: Throwable?) {
    /**
     * PROGRESS leaves both null, SUC sets only suc, and FAIL sets only fail, which may itself be
     * null.
     */
    constructor() : this(Status.PROGRESS, null, null)
    constructor(data: T) : this(Status.SUC, data, null)
    constructor(throwable: Throwable?) : this(Status.FAIL, null, throwable)
}
