/*
 * Supplies CreationExtras from extrasProducer when it is set, and otherwise the host activity's
 * default creation extras.
 */
package com.dravirel.module.presentation.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class HomeFragmentSpecialInlinedActivityViewModelsDefault5(private val fragment: Fragment) :
     () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null
    override fun invoke() = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
