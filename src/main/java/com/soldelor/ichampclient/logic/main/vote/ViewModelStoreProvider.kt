/*
 * Returns the lazy owner's view model store and initializes the owner on first access if needed.
 */
package com.soldelor.ichampclient.logic.main.vote

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>,
) : ()->ViewModelStore {
    override fun invoke(): ViewModelStore { return owner.value.viewModelStore }
}
