/*
 * Casts whatever the wrapped producer returns to ViewModelStoreOwner; a result that is not an
 * owner throws ClassCastException on invoke.
 */
package com.dravirel.module.presentation.order.details

import androidx.lifecycle.ViewModelStoreOwner

class OrderDetailsFragmentViewModelOwnerProducer(
    private val ownerProducer: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
