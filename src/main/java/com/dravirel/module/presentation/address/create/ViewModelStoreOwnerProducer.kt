/*
 * Narrows a generic owner to a ViewModelStoreOwner; an object of any other type throws
 * ClassCastException when invoked.
 */
package com.dravirel.module.presentation.address.create

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
