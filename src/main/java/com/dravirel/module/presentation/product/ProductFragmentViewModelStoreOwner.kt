/*
 * Delegates to a ProductFragmentViewModelOwner, so the owner it yields is that wrapper's fragment.
 */
package com.dravirel.module.presentation.product

import androidx.lifecycle.ViewModelStoreOwner

class ProductFragmentViewModelStoreOwner (private val ownerProducer: ProductFragmentViewModelOwner)
: () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
