/*
 * Invokes the optional callback if it is present and does nothing when it is null.
 */
package com.soldelor.ichampclient.logic.main.vote

class ProcessErrorPopupConfirm(
    private val function: (()->Unit)?
) : ()->Unit {
    override fun invoke() { function?.invoke() }
}
