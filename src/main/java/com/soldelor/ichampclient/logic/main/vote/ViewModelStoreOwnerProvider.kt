/*
 * Casts whatever the producer returns to ViewModelStoreOwner on each call; a null or any other
 * type throws.
 */
package com.soldelor.ichampclient.logic.main.vote

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val producer: ()->Any?,
) : ()->ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner { return producer.invoke() as ViewModelStoreOwner }
}
