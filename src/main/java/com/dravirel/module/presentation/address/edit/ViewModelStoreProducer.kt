/*
 * Returns the ViewModelStore of the lazily resolved owner, which is the store that holds that
 * owner's view models.
 */
package com.dravirel.module.presentation.address.edit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }

}
