/*
 * Supplies CreationExtras for view model creation and resolves the owner lazily through
 * ownerDelegate.
 */
package com.dravirel.module.presentation.address.edit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * This is a val fixed at null, so invoke always takes the owner branch.
     */
    private val extrasProducer: (() -> CreationExtras?)? = null

    // Uses the producer's extras if it yields any, else the owner's defaults.
    override fun invoke(): CreationExtras {
        val extrasProducerValue = extrasProducer
        return extrasProducerValue?.invoke() ?: run {
            val owner = ownerDelegate.value
            // A Fragment owner implements this interface and supplies its defaults, while other
            // owners get CreationExtras.Empty.
            if (owner is HasDefaultViewModelProviderFactory)
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }

}
