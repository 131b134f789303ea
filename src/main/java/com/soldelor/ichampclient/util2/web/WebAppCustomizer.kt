package com.soldelor.ichampclient.util2.web

/**
 * What a screen does when its page asks, through WebAppInterface, for the progress indicator or
 * reports an error.
 */
interface WebAppCustomizer {
    /**
     * WebAppInterface always posts these calls to the main thread, so views can be touched here.
     */
    fun showProgressImpl(show: Boolean)

    fun handleErrorImpl(e: Throwable)
}
