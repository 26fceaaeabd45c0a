/*
 * Produces the ViewModelStoreOwner by returning the wrapped fragment itself on every call.
 */
package com.dravirel.module.presentation.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ProductFragmentViewModelOwner (private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
