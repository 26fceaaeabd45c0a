/*
 * Supplies CreationExtras for view models scoped to the host activity: a producer's non-null
 * extras are used first, otherwise the activity's default extras.
 */
package com.dravirel.module.presentation.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityViewModelCreationExtrasProducer(
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    private val extrasProducer: (() -> Any?)? = null
    override operator fun invoke(): CreationExtras {
        val extras: CreationExtras?
        val producer = extrasProducer
        if (producer != null) {
            // The nullable cast lets a null result fall through to the activity's extras; a
            // non-null value of another type throws.
            extras = producer.invoke() as CreationExtras?
            if (extras != null) {
                return extras
            }
        }

        // Falls back to the activity's extras when no producer supplies any
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
