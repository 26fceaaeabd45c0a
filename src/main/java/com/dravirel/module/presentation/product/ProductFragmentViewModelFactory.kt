/*
 * Supplies the ViewModelProvider.Factory, using the lazily resolved owner's default factory when
 * it exposes one. Otherwise it falls back to the given fragment's own default factory, so a
 * factory is always returned.
 */
package com.dravirel.module.presentation.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ProductFragmentViewModelFactory (
    private val thisViewModels: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>):
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerProducerResult = (ownerDelegate
            .value as? HasDefaultViewModelProviderFactory)
        return ownerProducerResult?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
