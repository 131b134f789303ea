/*
 * Supplies the ViewModel factory for a fragment by first asking the lazily resolved store owner
 * for its default factory and falling back to the fragment's own default factory when the owner
 * has none.
 */
package com.soldelor.ichampclient.logic.main.vote

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class VoteDetailFragmentFactoryProducer(
        private val fragment: Fragment,
        private val ownerLazy: Lazy<ViewModelStoreOwner>

) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerProducer: ViewModelStoreOwner = ownerLazy.value
        (ownerProducer
                as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory.let { factory ->
                    if  (factory != null) return factory
                }
        // Reached when the owner does not implement HasDefaultViewModelProviderFactory or returns
        // no factory.
        return fragment.getDefaultViewModelProviderFactory()
    }
}
