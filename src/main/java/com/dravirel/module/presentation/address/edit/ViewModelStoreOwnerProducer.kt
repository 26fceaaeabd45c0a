/*
 * Resolves the owner from ownerProducer and casts it; a result that is not a ViewModelStoreOwner
 * throws a ClassCastException.
 */
package com.dravirel.module.presentation.address.edit

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
