/*
 * Supplies CreationExtras for a ViewModel lookup. A set extrasProducer would win, otherwise it
 * uses the owner's default extras if that owner has a default factory, else CreationExtras.Empty.
 */
package com.dravirel.module.presentation.product

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ProductFragmentViewModelExtras (private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        extrasProducer?.invoke()?.let { return it }
        // Reading ownerDelegate.value resolves the lazy owner on the first call.
        val ownerProducerResult = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return ownerProducerResult?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
