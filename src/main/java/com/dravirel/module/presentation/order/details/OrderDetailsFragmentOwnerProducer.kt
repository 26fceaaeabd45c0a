/*
 * Returns the fragment given at construction as the owner source.
 */
package com.dravirel.module.presentation.order.details

import androidx.fragment.app.Fragment

class OrderDetailsFragmentOwnerProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke() = fragment
}
