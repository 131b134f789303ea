/*
 * Supplies a ViewModelProvider.Factory on demand. The lazy store owner is resolved only when
 * invoked, and its default factory is used if it has one, otherwise the fragment's.
 */
package com.soldelor.ichampclient.logic.vote

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Implementing Function0 lets an instance be passed wherever a () -> ViewModelProvider.Factory
 * producer is expected.
 */
class VoteDetailFragmentViewModelFactory(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    // Prefer the owner's default factory, falling back to the fragment's own.
    override fun invoke(): ViewModelProvider.Factory =
        lazyOwner.value.let { storeOwner ->
            return@let if (storeOwner is HasDefaultViewModelProviderFactory) {
                storeOwner.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
}
