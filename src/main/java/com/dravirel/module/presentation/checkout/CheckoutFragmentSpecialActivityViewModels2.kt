package com.dravirel.module.presentation.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CheckoutFragmentSpecialActivityViewModels2
/**
 * Supplies the creation extras: the producer's if it gives any, else the activity's defaults
 */
constructor(private val activityViewModels: Fragment) : () -> CreationExtras {
    // This is a val set to null, so invoke always falls back to the activity's default creation
    // extras.
    val extrasProducer: (() -> CreationExtras?)? = null
    override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: activityViewModels.requireActivity().defaultViewModelCreationExtras
        }
}
