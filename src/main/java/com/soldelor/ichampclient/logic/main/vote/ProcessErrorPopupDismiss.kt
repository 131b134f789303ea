/*
 * Runs the wrapped callback on invoke, or nothing when it is null.
 */
package com.soldelor.ichampclient.logic.main.vote

class ProcessErrorPopupDismiss(
    private val function: (()->Unit)?
) : ()->Unit {
    override fun invoke() { function?.invoke() }
}
