package com.dravirel.module.presentation.order.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the default ViewModel creation extras of the activity that hosts the given fragment.
 */
internal class ActivityCreationExtrasProducer(private val fragment: Fragment) : () -> CreationExtras {
    /**
     * This is never assigned, so invoke always falls back to the activity's defaults.
     */
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
