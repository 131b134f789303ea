/*
 * Supplies the CreationExtras used to create a view model, preferring the optional producer and
 * reading the lazy owner only when that producer is null or returns null.
 */
package com.soldelor.ichampclient.logic.main.vote

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val producer: (()->Any?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : ()->CreationExtras {
    // Falls back to the owner's default extras, then to empty extras
    override fun invoke(): CreationExtras {
        return producer?.invoke() as CreationExtras? ?: if(owner.value is HasDefaultViewModelProviderFactory){
            (owner.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
