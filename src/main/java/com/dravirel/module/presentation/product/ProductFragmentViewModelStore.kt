/*
 * Returns the ViewModelStore of the lazily resolved owner; reading ownerDelegate.value forces that
 * owner to be produced first.
 */
package com.dravirel.module.presentation.product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ProductFragmentViewModelStore (private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        ownerDelegate.value.viewModelStore
}
